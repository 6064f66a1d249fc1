package app.resource.manager;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.DoubleMixItem;

import java.io.InputStream;
import java.util.List;

import app.image.util.ImageMaskUtil;
import app.util.AppAssets;

/**
 * Catalogue of the animation templates (home tiles of type 4), read from assets/config/animate_config.json.
 */
public class AnimateManager {
    public static final AnimateManager instance = new AnimateManager();

    public List<AnimateItem> animateItems;
    /** The two-person templates that animations name by doubleMixId (assets/config/double_mix_config.json). */
    public List<DoubleMixItem> doubleMixItems;

    public synchronized void loadItems() {
        if (animateItems != null && animateItems.size() != 0) {
            return;
        }
        try {
            InputStream in = AppAssets.instance.open("config/animate_config.json");
            String json = ImageMaskUtil.readStreamText(in);
            in.close();
            animateItems = JSON.parseArray(json, AnimateItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The template with this id, or null when the catalogue has none. */
    public AnimateItem findById(int id) {
        loadItems();
        if (animateItems != null) {
            for (AnimateItem item : animateItems) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The two-person template with this id, or null when the catalogue has none. */
    public synchronized DoubleMixItem getDoubleMixItem(int id) {
        if (doubleMixItems == null) {
            try {
                InputStream in = AppAssets.instance.open("config/double_mix_config.json");
                doubleMixItems = JSON.parseArray(ImageMaskUtil.readStreamText(in), DoubleMixItem.class);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (doubleMixItems != null) {
            for (DoubleMixItem item : doubleMixItems) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }
}
