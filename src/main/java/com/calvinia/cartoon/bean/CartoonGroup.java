/*
 * Describes a cartoon style group, read through Jackson and Serializable. It holds processing
 * limits, optional background, color and distill settings, and a list of CartoonItem entries.
 * Static helpers build asset, local and remote paths under cartoon_res/ or under the app's
 * external cartoon directory. Item getters pick names from the demos and previews lists by index
 * and return an empty string when a list is too short. CartoonItem is an inner class, so each item
 * belongs to a group instance.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.App;
import androidx.activity.result.a;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.l_2;
import androidx.camera.camera2.internal.w_2;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.cdn.CdnManager;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import prilaren.com.pack.bean.bgres.BgResItem;
import prilaren.com.pack.bean.koloro.KoloroParam;

import o7.CartoonGroupManager;


import app.util.AppAssets;

import app.util.download.DownloadState;

import com.calvinia.cartoon.feature.base.BaseCartoonItem;

/*管理类 里面包含 List<CartoonItem>*/
public class CartoonGroup implements Serializable {
    private static final String TAG = "CartoonGroup";
    private static final String RESOURCE_DIR = "cartoon_res/";

    public int groupId;
    public String name;
    // 组的状态
    public DownloadState downloadState = DownloadState.FAIL;

    public int cartoonType;
    public int enhanceModelType = 1;
    public int enhanceDeNoise = 0;
    public int expectFaceSize = 180;
    public int limitArea = 2100000;
    public int maxScale = 3;
    public int limitImageSize = 1280;
    public List<CartoonItem> cartoonItem;
    public @Nullable
    List<BgResItem> backgroundList;
    public int segType;
    public @Nullable KoloroParam koloroParam;// 调色参数
    public @Nullable String distill;
    public float headExtendProp;// 头部拓展比例

    @JsonIgnore
    public static String getResourceDir() {
        // Builds the external files "cartoon" directory with a trailing separator, so
        // getResourcePath and getBackgroundLocalPath can append names directly. It relies on
        // App.context being set before the call.
        return App.context.getExternalFilesDir("cartoon").getAbsolutePath() + File.separator;
    }

    @JsonIgnore
    public static String getBackgroundAssetPath(String bg, boolean extractFilePrefix) {
        String path = w_2.a(RESOURCE_DIR + "background/", bg);
        return extractFilePrefix ? w_2.a("file:///android_asset/", path) : path;
    }

    @JsonIgnore
    public static String getBackgroundLocalPath(String bg) {
        return l_2.e(new StringBuilder().append(getResourceDir()).append("background"), File.separator, bg);
    }

    @JsonIgnore
    public static String getBackgroundUrl(String bg) {
        // Uses the same relative background path as the asset variant and hands it to r_2.A.
        return CdnManager.getInstance().getUrl(true, RESOURCE_DIR + "background/" + bg);
    }

    @JsonIgnore
    public static String getBackgroundThumbAssetPath(String bg, boolean extractFilePrefix) {
        // Thumbnail twin of getBackgroundAssetPath that uses the background/thumb/ folder.
        String path = w_2.a(RESOURCE_DIR + "background/thumb/", bg);
        return extractFilePrefix ? w_2.a("file:///android_asset/", path) : path;
    }

    @JsonIgnore
    public static String getBackgroundThumbUrl(String bg) {
        return CdnManager.getInstance().getUrl(true, RESOURCE_DIR + "background/thumb/" + bg);
    }

    @JsonIgnore
    public static String getResourcePath(String resPath) {
        return getResourceDir() + resPath;
    }

    /**
     * Inner rather than static, so every item needs an enclosing CartoonGroup instance and can
     * read that group's fields.
     */
    public class CartoonItem extends BaseCartoonItem implements Serializable {
        public int resId;
        public int blendId;
        public int decorationBlendId;
        public String name;
        public List<String> previews;
        public @Nullable
        List<String> demos;
        public @Nullable List<Float> rect;
        public boolean isNewType;
        public boolean isNotCutOut;
        public boolean isNotEnhance;
        public boolean showBackgroundOriginal;
        public String background;
        public String decoration;
        public DecorationInfo decorationInfo;
        public Display display;
        public String lutImage;
        public String previewAnimate;
        public int expectFaceSize = 0;
        public int limitArea = 3000000;
        public int limitMinArea = 640 * 1000;
        public int maxScale = 2;
        public int limitImageSize = 1280;
        public float previewRatio = 1f;
        public String material;

        public CartoonItem() {
            // Copies the enclosing group's groupId at construction. If groupId changes on the
            // group later, this item keeps the old value.
            cartoonGroupId = groupId;
        }

        @JsonIgnore
        @Override
        public boolean isArcane() {
            // Looks up the owning group through CartoonGroupManager.groupFinder rather than the
            // enclosing instance. Returns true only when a group is found and its id is 100055.
            CartoonGroup group = CartoonGroupManager.groupFinder.find(this);
            return group != null && group.groupId == 100055;
        }

        @JsonIgnore
        @Override
        public boolean isFullImage() {
            return isNewType;
        }

        @JsonIgnore
        public
        String getResourceUrl(String resPath) {
            return CdnManager.getInstance().getUrl(true, RESOURCE_DIR + resPath);
        }

        @JsonIgnore
        public
        String getDemoOriginalAssetsPath() {
            // Index 1 of demos names the original. Fewer than two entries gives an empty string,
            // as in the other demo getters.
            if (demos == null || demos.size() < 2) {
                return "";
            }
            // Relative assets path. For example, a demo entry x.jpg gives
            // cartoon_res/demo/original, then the platform separator, then x.jpg.
            return RESOURCE_DIR + "demo/original" + File.separator + demos.get(1);
        }

        public String getDemoOriginalLocalPath() {
            if (demos == null || demos.size() < 2) {
                return "";
            }
            // Creates the external cartoon_res/demo/original folder if it is missing, so the
            // returned path has an existing parent. The mkdirs result is not checked.
            File file = App.context.getExternalFilesDir(RESOURCE_DIR + "demo/original");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath() + File.separator + demos.get(1);
        }

        @JsonIgnore
        public
        String getDemoOriginalUrl() {
            if (demos == null || demos.size() < 2) {
                return "";
            }
            // Same relative path as the assets variant, written with a forward slash and passed to
            // a.d.
            return a.d(new StringBuilder(RESOURCE_DIR + "demo/original/"), demos.get(1));
        }

        @JsonIgnore
        public
        String getDemoThumbnail() {
            if (demos == null || demos.size() < 2) {
                return "";
            }
            String path;
            // A thumbnail name (index 0) that already starts with the thumbnail folder gets the
            // android_asset URL prefix. Any other name goes to a.d along with the relative folder.
            if (AppAssets.isInDir(demos.get(0), RESOURCE_DIR + "demo/thumbnail")) {
                path = "file:///android_asset/" + RESOURCE_DIR + "demo/thumbnail/" + demos.get(0);
            } else {
                path = a.d(new StringBuilder(RESOURCE_DIR + "demo/thumbnail/"), demos.get(0));
            }
            return path;
        }

        @JsonIgnore
        @Override
        public String getPreviewUrl() {
            if (previews == null || previews.size() < 2) {
                return "";
            }
            String path;
            // Reads index 1 of previews. The preview getters all return an empty string when
            // previews has fewer than two entries.
            if (AppAssets.isInDir(previews.get(1), RESOURCE_DIR + "previews")) {
                path = "file:///android_asset/" + RESOURCE_DIR + "previews/" + previews.get(1);
            } else {
                path = a.d(new StringBuilder(RESOURCE_DIR + "previews/"), previews.get(1));
            }
            return path;
        }

        @JsonIgnore
        public String getPreviewOrigin() {
            if (previews == null || previews.size() < 2) {
                return "";
            }
            String path;
            if (AppAssets.isInDir(previews.get(0), RESOURCE_DIR + "previews")) {
                path = "file:///android_asset/" + RESOURCE_DIR + "previews/" + previews.get(0);
            } else {
                path = a.d(new StringBuilder(RESOURCE_DIR + "previews/"), previews.get(0));
            }
            return path;
        }

        @JsonIgnore
        public String getPreviewAnimateUrl() {
            // Works on the single previewAnimate name, so only null (not list size) gives an empty
            // string.
            if (previewAnimate == null) {
                return "";
            }
            String path;
            if (AppAssets.isInDir(previewAnimate, RESOURCE_DIR + "previews")) {
                path = "file:///android_asset/" + RESOURCE_DIR + "previews/" + previewAnimate;
            } else {
                path = a.d(new StringBuilder(RESOURCE_DIR + "previews/"), previewAnimate);
            }
            return path;
        }

    }

    /**
     * Decoration image names plus width and margin ratios.
     */
    public static class DecorationInfo implements Serializable {
        //装饰物图片文件名
        public String image;
        //装饰物中文
        public String imageCN;
        public float widthRatio;
        public float topMarginRatio;
        public float leftMarginRatio;

    }

    public static class Display implements Serializable {
        public String zh;
        public String en;
    }


}
