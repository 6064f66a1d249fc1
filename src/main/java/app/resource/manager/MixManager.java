package app.resource.manager;

import com.alibaba.fastjson.JSON;
import com.calvinia.cartoon.bean.MixItem;

import java.io.InputStream;
import java.util.List;

import app.image.util.ImageMaskUtil;
import app.util.AppAssets;

/**
 * Catalogue of the mix templates (home tiles of type 2), read from assets/config/mix_config.json.
 */
public class MixManager {
    public static final MixManager instance = new MixManager();

    public List<MixItem> mixItems;

    public synchronized void loadItems() {
        if (mixItems != null && mixItems.size() != 0) {
            return;
        }
        try {
            InputStream in = AppAssets.instance.open("config/mix_config.json");
            String json = ImageMaskUtil.readStreamText(in);
            in.close();
            mixItems = JSON.parseArray(json, MixItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The template with this id, or null when the catalogue has none. */
    public MixItem findById(int id) {
        loadItems();
        if (mixItems != null) {
            for (MixItem item : mixItems) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }
}
