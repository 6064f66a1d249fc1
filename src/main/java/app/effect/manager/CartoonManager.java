/*
 * Holds the cartoon configuration parsed from an asset JSON file and answers group and item
 * lookups from it, loading it on first use. Background and decoration images are looked up first
 * among packaged assets under cartoon_res and then in a local resource directory. A decoration
 * found in neither is downloaded to that directory and decoded when the download ends. Decoration
 * results reach the caller through deliverBitmap, which recycles the bitmap as soon as the
 * callback returns.
 */
package app.effect.manager;

import com.alibaba.fastjson.JSON;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.App;

import app.image.util.ImageMaskUtil;

import app.calvalor.task.BitmapUtils;

import app.util.AppAssets;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import prilaren.com.pack.bean.CartoonCallback;
import prilaren.com.pack.bean.CartoonGroup;

public class CartoonManager {
    /**
     * Single shared instance, so groups and itemMap are shared by every caller.
     */
    public static final CartoonManager instance = new CartoonManager();

    public List<CartoonGroup> groups;
    /**
     * Lazy cache from resId to item, filled by findItemById; once non-empty it is never rebuilt,
     * so later changes to groups do not reach it.
     */
    public HashMap<Integer, CartoonGroup.CartoonItem> itemMap = new HashMap<>();

    /*旧数据中的resId是1-26，需要映射成现在的索引号*/
    public static int toNewId(int oldId) {
        // Linear search in oldArr, and the matching position picks the entry in newArr: old id 10
        // sits at position 9 and maps to 14, and old id 11 maps to 9.
        int[] oldArr = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26};
        int[] newArr = {0, 1, 2, 3, 4, 5, 6, 7, 8, 14, 9, 19, 18, 21, 15, 11, 13, 10, 12, 20, 16, 17, 22, 23, 24, 25};
        for (int i = 0; i < 26; i++) {
            if (oldArr[i] == oldId) {
                return newArr[i];
            }
        }
        // Ids outside 1 to 26, including 0 and negatives, end here and get 0, the same result as
        // old id 1.
        return 0;
    }

    /**
     * A packaged asset wins over a local copy; the result is null when neither exists or when
     * decoding throws, since every Throwable is swallowed.
     */
    public Bitmap loadBackground(String background) {
        Bitmap bitmap = null;
        try {
            if (AppAssets.exists(App.context, "cartoon_res/background/" + background)) {
                bitmap = BitmapUtils.loadBitmap("cartoon_res/background/" + background);
            } else {
                if (new File(CartoonGroup.getResourcePath("background/" + background)).exists()) {
                    bitmap = BitmapFactory.decodeFile(CartoonGroup.getResourcePath("background/" + background));
                }
            }
        } catch (Throwable e) {

        }
        return bitmap;
    }

    public CartoonGroup findGroupById(int id) {
        if (groups == null || groups.size() == 0) {
            loadConfig();
        }
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).groupId == id) {
                return groups.get(i);
            }
        }
        return null;
    }

    public CartoonGroup findGroupByItem(CartoonGroup.CartoonItem item) {
        if (item == null) {
            return null;
        }
        if (groups == null || groups.size() == 0) {
            loadConfig();
        }
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).cartoonItem.size(); j++) {
                // Matches on resId only, so any item object with the same resId finds the group,
                // and the first group in list order wins.
                if (groups.get(i).cartoonItem.get(j).resId == item.resId) {
                    return groups.get(i);
                }
            }
        }
        return null;
    }

    public CartoonGroup.CartoonItem findItemById(int id) {
        if (itemMap == null || itemMap.size() == 0) {
            if (groups == null || groups.size() == 0) {
                loadConfig();
            }
            for (CartoonGroup g : groups) {
                for (CartoonGroup.CartoonItem item : g.cartoonItem) {
                    // If two items share a resId, the later one in group order replaces the
                    // earlier in the map.
                    itemMap.put(item.resId, item);
                }
            }
        }
        if (itemMap.containsKey(id)) {
            return itemMap.get(id);
        }
        return null;
    }

    public void loadDecoration(final CartoonGroup.CartoonItem item, final CartoonCallback<Bitmap> callback) {
        try {
            if (AppAssets.exists(App.context, "cartoon_res/decoration/" + item.decoration)) {
                Bitmap decoded;
                // try-with-resources closes the asset stream even if decoding throws.
                try (InputStream in = App.context.getAssets().open("cartoon_res/decoration/" + item.decoration)) {
                    decoded = BitmapFactory.decodeStream(in);
                }
                deliverBitmap(decoded, callback);
            } else {
                if (new File(CartoonGroup.getResourcePath("decoration/" + item.decoration)).exists()) {
                    deliverBitmap(BitmapFactory.decodeFile(CartoonGroup.getResourcePath("decoration/" + item.decoration)), callback);
                } else {
                    DownloadManager.getInstance().download(item.decoration,
                            item.getResourceUrl("decoration/" + item.decoration),
                            CartoonGroup.getResourcePath("decoration/" + item.decoration),
                            new DownloadManager.DownloadListener() {
                                @Override
                                public void update(String tag, long loadedSize, long totalSize, DownloadState state) {
                                    // Progress updates are ignored; only a final state delivers a
                                    // result.
                                    if (state == DownloadState.ING) {

                                    } else if (state == DownloadState.FAIL) {
                                        deliverBitmap(null, callback);
                                    } else {
                                        // Any state other than ING and FAIL counts as finished,
                                        // and the file is decoded from the path the download was
                                        // written to.
                                        deliverBitmap(BitmapFactory.decodeFile(CartoonGroup.getResourcePath("decoration/" + item.decoration)), callback);
                                    }
                                }
                            });
                }
            }
        } catch (IOException | OutOfMemoryError e) {
            // IO failures and out-of-memory errors reach the callback as a null result with code
            // -1.
            deliverBitmap(null, callback);
            e.printStackTrace();
        }
    }

    /**
     * synchronized so that concurrent first callers parse the JSON once; on an exception groups
     * keeps its previous value.
     */
    public synchronized void loadConfig() {
        if (groups == null || groups.size() == 0) {
            try {
                InputStream is = AppAssets.instance.open("config/cartoon_resource.json");
                String json = ImageMaskUtil.readStreamText(is);
                is.close();
                groups = JSON.parseArray(json, CartoonGroup.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Code -1 means a null or already recycled bitmap and 1 means success. After a success the
     * bitmap is recycled once onCallback returns, so the callback must copy or draw it before
     * returning. With a null callback nothing is delivered and the bitmap is not recycled.
     */
    public void deliverBitmap(Bitmap bitmap, CartoonCallback<Bitmap> callback){
        if (callback != null){
            if (bitmap == null || bitmap.isRecycled()){
                callback.onCallback(null, -1);
            } else {
                callback.onCallback(bitmap, 1);
                bitmap.recycle();
            }
        }
    }
}
