/*
 * Loads the head styles from the asset file on first request and keeps them for later calls. The
 * synchronized getter means concurrent first calls parse the file once.
 */
package core;

import com.calvinia.cartoon.bean.CartoonHead;

import java.util.ArrayList;
import java.util.List;

import app.util.AppAssets;
import app.util.JsonUtils;

/*
 * The head styles the edit-head job offers, read once from assets/config/cartoon_head.json.
 */
public final class CartoonHeadStore {
    public static final CartoonHeadStore INSTANCE = new CartoonHeadStore();
    private List<CartoonHead> heads;

    public synchronized List<CartoonHead> getAll() {
        if (heads == null) {
            List<CartoonHead> read = JsonUtils.fromJson(AppAssets.readText("config/cartoon_head.json"), ArrayList.class, CartoonHead.class);
            // A failed or empty parse is stored as an empty list, so callers never get null and
            // the file is not read again.
            heads = read != null ? read : new ArrayList<>();
        }
        return heads;
    }
}
