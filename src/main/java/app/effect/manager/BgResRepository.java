/*
 * Reads the bundled background list on the first ofType call and filters it by bgType for each
 * kind. If the parse fails, the list is left empty, so every getter returns empty lists and the
 * file is not read again. The path getters build a file under the app's external files directory,
 * in one folder per kind, named by the item's name.
 */
package app.effect.manager;

import com.calvinia.cartoon.App;

import app.util.AppAssets;
import app.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prilaren.com.pack.bean.bgres.BgResItem;

/**
 * The server editor's background choices by kind (gradient 1, pattern 2, texture 3, colour 4),
 * read once from assets config/bg_resource.json, and where a downloaded one is kept.
 */
public class BgResRepository {
    public static final BgResRepository instance = new BgResRepository();

    public List<BgResItem> items;

    public List<BgResItem> getGradientList() {
        return ofType(1);
    }

    public List<BgResItem> getPatternList() {
        return ofType(2);
    }

    public List<BgResItem> getTextureList() {
        return ofType(3);
    }

    public List<BgResItem> getColorList() {
        return ofType(4);
    }

    public String getGradientPath(BgResItem item) {
        return localPath("gradient", item);
    }

    public String getPatternPath(BgResItem item) {
        return localPath("pattern", item);
    }

    public String getTexturePath(BgResItem item) {
        return localPath("texture", item);
    }

    private String localPath(String kind, BgResItem item) {
        return App.context.getExternalFilesDir("aicutout/" + kind) + File.separator + item.name;
    }

    private synchronized List<BgResItem> ofType(int bgType) {
        // Synchronized so that concurrent first calls parse the file only once.
        if (items == null) {
            try {
                items = JsonUtils.parseArray(AppAssets.readText("config/bg_resource.json"), BgResItem.class);
            } catch (Exception e) {
                items = new ArrayList<>();
            }
        }
        // A new list is built on each call, so callers may change it without touching the cached
        // items.
        List<BgResItem> list = new ArrayList<>();
        for (BgResItem item : items) {
            if (item.bgType == bgType) {
                list.add(item);
            }
        }
        return list;
    }
}
