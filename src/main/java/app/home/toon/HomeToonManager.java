/*
 * Singleton that lazily loads the home toon catalogue from a bundled JSON asset and a list of
 * saved ids from a JSON record file, then answers lookups by id, type and group. loadConfig fills
 * toonItems and then always runs loadSavedIds and pruneSavedIds, while JsonFileWriter writes the
 * record through the shared dataFile. Types 1, 2 and 4 resolve through CartoonManager, MixManager
 * and AnimateManager. Static helpers turn scroll progress into eased scale and frame values.
 */
package app.home.toon;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AtomicFile;

import app.util.AlignMath;
import app.util.AppAssets;
import app.util.DensityUtils;
import app.calvalor.task.BitmapUtils;
import app.effect.manager.CartoonManager;
import feature.process.FeatureManager;
import app.image.util.ImageMaskUtil;
import app.resource.manager.AnimateManager;
import app.resource.manager.MixManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvinia.cartoon.App;
import com.calvinia.cartoon.bean.AnimateItem;
import com.calvinia.cartoon.bean.MixItem;
import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import prilaren.com.pack.bean.CartoonGroup;

public class HomeToonManager {


    /**
     * Both points are in a 720-wide design space and are scaled by screenWidth/720 before use;
     * their difference, 408, is the first phase's progress range.
     */
    private static final double MAX_ANIM_HEIGHT = 614.3;
    /**
     * 动画阈值点
     */
    private static final double CALLBACK_POINT = 206.3;
    public static HomeToonManager instance = new HomeToonManager();

    /**
     * Set only after a non-empty record file is parsed; while it is false, loadSavedIds reads the
     * file again on every call.
     */
    public boolean loaded = false;
    public List<HomeToonItem> toonItems;       //全部的处理模版，包含配置项
    public List<HomeToonItem> bannerItems;
    public List<HomeToonItem> freeItems;
    public List<HomeToonItem> hotItems;
    public List<HomeToonItem> newItems;
    public List<Integer> savedIds;
    public AtomicFile dataFile;
    public HandlerThread workerThread;
    public Handler workerHandler;

    /**
     * p falls from 1 at progress 0 to 0 at progress 408 * scale. On a 1080-wide screen the scale
     * is 1.5 and the range is 612, so progress 306 gives p = 0.5, and the method returns 0.25
     * minus a quarter of the eased value.
     */
    public static float getScaleOffset(float progress) {
        double scale = DensityUtils.getScreenWidth() / 720.0;
        double x = MAX_ANIM_HEIGHT * scale - CALLBACK_POINT * scale;
        double p = 1 - progress / x;
        return (float) (0.25 - 0.25 * BitmapUtils.cubicBezierEase(0, 1, 0, 0.73333, 1, 0.56666, 1, 0, p));
    }


    /**
     * Uses getScaleOffset's p with a near-identical curve, multiplies the eased value by 30 and
     * truncates it to a frame index.
     */
    public static int getAnimationFrame(float progress) {
        double scale = DensityUtils.getScreenWidth() / 720.0;
        double x = MAX_ANIM_HEIGHT * scale - CALLBACK_POINT * scale;
        double p = 1 - progress / x;
        return (int) (BitmapUtils.cubicBezierEase(0, 1, 0, 0.733333, 1, 0.566666, 1, 0, p) * 30);
    }

    /**
     * The range here is (206.3 + 405.3) * scale = 611.6 * scale, so at scale 1 a progress of 305.8
     * gives p = 0.5; the eased value times 30, truncated, is added to 90.
     */
    public static int getFrameOffset(float progress) {
        double scale = DensityUtils.getScreenWidth() / 720.0;
        double y1 = -405.3 * scale;
        double x = CALLBACK_POINT * scale;
        double p = 1 - progress / (x - y1);
        return 90 + (int) (BitmapUtils.cubicBezierEase(0, 1, 0, 0.166666, 1, 0.2, 1, 0, p) * 30);
    }

    /**
     * Uses getFrameOffset's p and curve and returns 0.75 plus a quarter of the eased value.
     */
    public static float getScale(float progress) {
        double scale = DensityUtils.getScreenWidth() / 720.0;
        double y1 = -405.3 * scale;
        double x = CALLBACK_POINT * scale;
        double p = 1 - progress / (x - y1);
        return (float) (0.25 * BitmapUtils.cubicBezierEase(0, 1, 0, 0.166666, 1, 0.2, 1, 0, p) + 0.75);
    }


    /**
     * Types other than 1, 2 and 4 return 0; each lookup is expected to find the id.
     */
    public int getGroupId(HomeToonItem item) {
        int groupId = 0;
        if (item.type == 1) {
            CartoonGroup cartoonGroup = CartoonManager.instance.findGroupByItem(CartoonManager.instance.findItemById(item.id));
            groupId = cartoonGroup.groupId;
        } else if (item.type == 2) {
            MixItem mixItem = MixManager.instance.findById(item.id);
            groupId = mixItem.cartoonGroupId;
        } else if (item.type == 4) {
            AnimateItem animateItem = AnimateManager.instance.findById(item.id);
            groupId = animateItem.cartoonGroupId;
        }
        return groupId;
    }


    /**
     * If parsing fails, toonItems keeps its old value, so the result can be null.
     */
    public List<HomeToonItem> getToonItems() {
        if (toonItems == null || toonItems.size() == 0) {
            loadConfig();
        }
        return toonItems;
    }

    /**
     * Linear search that returns the first item with this id, or null if none matches.
     */
    public HomeToonItem findItem(long id) {
        List<HomeToonItem> list = getToonItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Falls back to files/home in internal storage when external storage is unavailable, and
     * creates the directory before returning the path.
     */
    public final String getDataFilePath() {
        File externalFilesDir = App.context.getExternalFilesDir("home");
        String dir;
        if (null == externalFilesDir) {
            dir = AlignMath.concat(new StringBuilder().append(App.context.getFilesDir().getAbsolutePath()), File.separator, "home");
        } else {
            dir = App.context.getExternalFilesDir("home").getAbsolutePath();
        }
        if (!AlignMath.fileExists(dir)) {
            new File(dir).mkdirs();
        }

        return AlignMath.concat(AlignMath.newBuilder(dir), File.separator, "home_new_record.json");
    }

    /**
     * 筛选出指定分组中免费（pro == 0）的item
     */
    public List<HomeToonItem> filterFreeItems(int groupId, List<HomeToonItem> srcItems) {
        // Type 1 items are matched by resId within the group; types 2 and 4 must match the group
        // id in the global lists. Other types are dropped, order is kept, and each matching entry
        // adds the item again.
        List<HomeToonItem> filterItems = new ArrayList<>();
        CartoonGroup cartoonGroup = CartoonManager.instance.findGroupById(groupId);
        List<AnimateItem> animateItems = AnimateManager.instance.animateItems;
        // After loading, the list is read again from the manager so the filled list is used.
        if (null == animateItems || animateItems.size() == 0) {
            AnimateManager.instance.loadItems();
        }
        animateItems = AnimateManager.instance.animateItems;
        List<MixItem> mixItems = MixManager.instance.mixItems;
        if (null == mixItems || mixItems.size() == 0) {
            MixManager.instance.loadItems();
        }
        mixItems = MixManager.instance.mixItems;
        for (int j = 0; j < srcItems.size(); j++) {
            if (srcItems.get(j).type == 1) {
                for (int i = 0; i < cartoonGroup.cartoonItem.size(); i++) {
                    if (srcItems.get(j).id == cartoonGroup.cartoonItem.get(i).resId && cartoonGroup.cartoonItem.get(i).pro == 0) {
                        filterItems.add(srcItems.get(j));
                    }
                }
            } else if (srcItems.get(j).type == 2) {
                for (int i = 0; i < mixItems.size(); i++) {
                    if (mixItems.get(i).cartoonGroupId == groupId
                            && srcItems.get(j).id == mixItems.get(i).id
                            && mixItems.get(i).pro == 0) {
                        filterItems.add(srcItems.get(j));
                    }
                }
            } else if (srcItems.get(j).type == 4) {
                for (int i = 0; i < animateItems.size(); i++) {
                    if (animateItems.get(i).cartoonGroupId == groupId
                            && srcItems.get(j).id == animateItems.get(i).id
                            && animateItems.get(i).pro == 0) {
                        filterItems.add(srcItems.get(j));
                    }
                }
            }
        }
        return filterItems;
    }

    /**
     * Linear scan of savedIds, which is loaded on first use.
     */
    public boolean isFavorite(HomeToonItem item) {
        if (null == savedIds) {
            loadSavedIds();
        }
        for (int i = 0; i < savedIds.size(); i++) {
            if (savedIds.get(i) == item.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Types 1, 2 and 4 are pro when their pro field equals 1; type 0 uses FeatureManager's
     * boolean; any other type is not pro.
     */
    public boolean isPro(HomeToonItem item) {
        boolean pro = false;
        if (item.type == 1) {
            pro = CartoonManager.instance.findItemById(item.id).pro == 1;
        } else if (item.type == 2) {
            pro = MixManager.instance.findById(item.id).pro == 1;
        } else if (item.type == 4) {
            pro = AnimateManager.instance.findById(item.id).pro == 1;
        } else if (item.type == 0) {
            pro = FeatureManager.getInstance().findById(item.id).pro;
        }
        return pro;
    }


    //读取存放全部item内容的配置文件
    public synchronized void loadConfig() {
        // Parsing is skipped when items are cached, but the saved ids are still reloaded and
        // pruned on every call.
        if (null != toonItems && toonItems.size() != 0) {
            //已经缓存了数据
        } else {
            InputStream in = null;
            try {
                Context context = App.context;
                in = AppAssets.instance.open("config/home_toon_config.json");
                String json = ImageMaskUtil.readStreamText(in);
                in.close();
                JSONArray data = JSON.parseArray(json);
                // A missing "items" key or an empty array throws and is caught, leaving toonItems
                // unset.
                JSONArray itemConfigs = data.getJSONObject(0).getJSONArray("items");
                toonItems = itemConfigs.toJavaList(HomeToonItem.class);
                for (HomeToonItem item : toonItems) {
                    if (item.onlyInCN) {
                        Context appContext = App.context;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadSavedIds();
        pruneSavedIds();
    }

    //读取已记录的id列表
    public final synchronized void loadSavedIds() {
        // The list is reset first, so a missing file or an empty array leaves an empty list with
        // loaded still false.
        if (null == savedIds || !loaded) {
            savedIds = new ArrayList<>();
            try {
                String path = getDataFilePath();
                if (!new File(path).exists()) {
                    return;
                }
                dataFile = new AtomicFile(new File(path));
                String savedString = new String(dataFile.readFully(), StandardCharsets.UTF_8);
                JSONArray data = JSON.parseArray(savedString);
                if (null == data || data.size() == 0) {
                    return;
                }
                savedIds = data.toJavaList(Integer.class);
                loaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes each saved id whose item exists and no longer has isNew == 1; ids with no matching
     * item stay. For example, saved [3, 7] with item 3 at isNew 0 and no item 7 leaves [7].
     */
    public final synchronized void pruneSavedIds() {
        try {
            Iterator<Integer> iterator = savedIds.iterator();
            while (iterator.hasNext()) {
                Integer savedId = iterator.next();
                for (int i = 0; i < toonItems.size(); i++) {
                    HomeToonItem item = toonItems.get(i);
                    if (savedId == item.id && item.isNew != 1) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
