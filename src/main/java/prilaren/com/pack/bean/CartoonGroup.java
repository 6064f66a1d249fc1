package prilaren.com.pack.bean;

import com.calvinia.cartoon.App;
import androidx.annotation.Nullable;

import app.util.AppAssets;
import app.cdn.CdnManager;
import app.util.download.DownloadState;
import app.effect.manager.CartoonManager;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.File;
import java.util.List;

import prilaren.com.pack.bean.bgres.BgResItem;
import prilaren.com.pack.bean.koloro.KoloroParam;

public class CartoonGroup {
    public int groupId;//组id
    public String name;
    public int cartoonType;
    public float headExtendProp;//头部拓展高度占整个头部高度的比例
    public @Nullable List<BgResItem> backgroundList;//可以更换的背景
    public int segType;
    public int enhanceDeNoise;
    public int enhanceModelType;
    public @Nullable String distill;
    public @Nullable KoloroParam koloroParam;//Koloro参数调节
    /**
     * Starts as FAIL and stays that way until some caller assigns another state.
     */
    public DownloadState downloadState = DownloadState.FAIL;

    public List<CartoonItem> cartoonItem;

    public static class CartoonItem {
        public String name;
        public int resId;
        public int pro;
        public boolean showBackgroundOriginal;//原图是否显示背景，默认不显示

        public List<String> previews;//预览图，两张，第一张原图，第二张效果图
        public @Nullable List<String> demos;//demo图，第一张原图缩略图，第二张原图
        public @Nullable List<Float> rect;//抠图区域

        //以下图文件名
        public String material;//素材
        public String background;
        public String decoration;

        public int blendId;
        public int decorationBlendId;

        public Display display;

        public String previewAnimate;//预览图动图文件名

        @JsonIgnore
        public String getPreviewAnimateUrl() {
            if (previewAnimate == null) {
                return "";
            }
            if (!AppAssets.isInDir(previewAnimate, "cartoon_res/previews")) {
                return "cartoon_res/previews/" + previewAnimate;
            } else {
                return "file:///android_asset/cartoon_res/previews/" + previewAnimate;
            }
        }

        /**
         * Needs at least two previews even though it reads only the first one, so a list with one
         * entry yields an empty string. It makes the same asset-or-relative choice as the
         * animation getter.
         */
        @JsonIgnore
        public String getPreviewOrigin() {
            if(previews == null || previews.size() < 2){
                return "";
            }
            if (!AppAssets.isInDir(previews.get(0), "cartoon_res/previews")) {
                return "cartoon_res/previews/" + previews.get(0);
            } else {
                return "file:///android_asset/cartoon_res/previews/" + previews.get(0);
            }
        }

        /**
         * Reads the second preview, the effect image, under the same two-entry guard and the same
         * asset check.
         */
        @JsonIgnore
        public String getPreviewUrl() {
            if(previews == null || previews.size() < 2){
                return "";
            }
            if (!AppAssets.isInDir(previews.get(1), "cartoon_res/previews")) {
                return "cartoon_res/previews/" + previews.get(1);
            } else {
                return "file:///android_asset/cartoon_res/previews/" + previews.get(1);
            }
        }

        //定注意是原图
        @JsonIgnore
        public String getDemoOriginalAssetsPath(){
            // Reads the second demo entry and joins it with File.separator, which is '/' on
            // Android, so the result matches getDemoOriginalUrl.
            if (demos == null || demos.size() < 2){
                return "";
            }
            return "cartoon_res/demo/original" + File.separator + demos.get(1);
        }

        /**
         * Maps the original demo into app-specific external storage under
         * cartoon_res/demo/original. It creates that folder first, so a caller can write straight
         * to the returned path. For example, with demos ["t.jpg","o.jpg"] the result is
         * <external>/cartoon_res/demo/original/o.jpg.
         */
        public String getDemoOriginalLocalPath(){
            if (demos == null || demos.size() < 2){
                return "";
            }
            File externalFilesDir = App.context.getExternalFilesDir("cartoon_res/demo/original");
            if(!externalFilesDir.exists()){
                externalFilesDir.mkdirs();
            }
            return externalFilesDir.getAbsolutePath() + File.separator + demos.get(1);
        }

        /**
         * Gives the same relative path as getDemoOriginalAssetsPath, joined with a literal '/'. It
         * makes no asset check and adds no URI scheme.
         */
        @JsonIgnore
        public String getDemoOriginalUrl() {
            if (demos == null || demos.size() < 2){
                return "";
            }
            return "cartoon_res/demo/original" + "/" + demos.get(1);
        }

        /**
         * Uses the first demo entry, the thumbnail, and applies the same two-entry guard as the
         * original-image getters.
         */
        @JsonIgnore
        public String getDemoThumbnail() {
            if (demos == null || demos.size() < 2){
                return "";
            }
            if (!AppAssets.isInDir(demos.get(0), "cartoon_res/demo/thumbnail")) {
                return "cartoon_res/demo/thumbnail" + "/" + demos.get(0);
            } else {
                return "file:///android_asset/cartoon_res/demo/thumbnail" + "/" + demos.get(0);
            }
        }

        /**
         * Adds the cartoon_res/ prefix and leaves CdnManager to build the full address. Every CDN
         * helper here passes true as the first argument.
         */
        @JsonIgnore
        public String getResourceUrl(String path) {
            return CdnManager.getInstance().getUrl(true, "cartoon_res/" + path);
        }
    }

    /**
     * Holds a localized display name, one string per language.
     */
    public static class Display {
        public String zh;
        public String en;
    }

    /**
     * Ends with a separator, so getResourcePath can append a relative path directly. For example,
     * "x/y.png" becomes <external>/cartoon/x/y.png.
     */
    @JsonIgnore
    public static String getResourceDir() {
        return App.context.getExternalFilesDir("cartoon").getAbsolutePath() + File.separator;
    }

    @JsonIgnore
    public static String getResourcePath(String path) {
        return getResourceDir() + path;
    }

    /**
     * Full-size background on the CDN. Thumbnails sit one level deeper, under background/thumb/.
     */
    @JsonIgnore
    public static String getBackgroundUrl(String name) {
        return CdnManager.getInstance().getUrl(true, "cartoon_res/background/" + name);
    }

    @JsonIgnore
    public static String getBackgroundThumbUrl(String name) {
        return CdnManager.getInstance().getUrl(true, "cartoon_res/background/thumb/" + name);
    }

    @JsonIgnore
    public static String getBackgroundAssetPath(String name, boolean isUriPath) {
        String path = "cartoon_res/background/" + name;
        return isUriPath ? "file:///android_asset/" + path : path;
    }

    @JsonIgnore
    public static String getBackgroundThumbAssetPath(String name, boolean isUriPath) {
        String path = "cartoon_res/background/thumb/" + name;
        return isUriPath ? "file:///android_asset/" + path : path;
    }

    /**
     * Concatenates the File object itself, so its toString path is used. The folder
     * cartoon/background is the same one getResourcePath("background/" + name) points into.
     */
    @JsonIgnore
    public static String getBackgroundLocalPath(String name) {
        File externalFilesDir = App.context.getExternalFilesDir("cartoon/background");
        return externalFilesDir + File.separator + name;
    }

}
