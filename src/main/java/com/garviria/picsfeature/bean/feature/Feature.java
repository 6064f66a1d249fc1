/*
 * Describes one template as a Serializable bean: its id, name, size, pro flag, processing params
 * with their FeatureLayer list, and file names for previews and demos. The getters turn list
 * entries into load paths: previews index 0 is the origin image and index 1 the preview, while
 * demos index 0 is the thumbnail and index 1 the original. Each getter returns an empty string
 * when its list is null or too short. Only getDemoOriginalLocalPath touches storage, creating its
 * directory.
 */
package com.garviria.picsfeature.bean.feature;

import com.calvinia.cartoon.App;
import app.cdn.CdnManager;
import app.util.AppAssets;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Feature implements Serializable {

    public int id;
    public String name;
    public int width, height;
    public Params params = new Params();
    public boolean pro;

    public List<String> previews; //预览图地址


    public String feature;

    //模版样板 缩略图和原图
    public List<String> demos;


    public Display display;


    public static class Params implements Serializable {

        public String userImagePath, project;
        public float scale, grain, intensity;
        public boolean shouldResize;
        public int filterId;

        public List<FeatureLayer> ls;

    }

    //key--lang  value--name for this lang
    public static class Display {
        public String zh;
        public String en;
    }


    /**
     * Needs at least two previews entries because it reads index 1, and resolves that name under
     * template/previews/ through CdnManager.getUrl with the flag set to true.
     */
    public String getPreviewUrl() {
        if (previews == null || previews.size() < 2) {
            return "";
        }
        return CdnManager.getInstance().getUrl(true, "template/previews/" + previews.get(1));
    }

    /**
     * Reads index 0, so a single previews entry is enough, unlike getPreviewUrl.
     */
    public String getPreviewOrigin() {
        if (previews == null || previews.size() < 1) {
            return "";
        }
        return CdnManager.getInstance().getUrl(true, "template/previews/" + previews.get(0));
    }



    public Feature(){

    }
    public Feature(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }


    public String getDemoThumbnail() {
        if (demos == null || demos.size() < 2){
            return "";
        }

        String filePath = "template/demo/thumbnail" + "/";
        if (AppAssets.isInDir(demos.get(0), "template/demo/thumbnail")) {
            return "file:///android_asset/" + filePath + demos.get(0);
        } else {
            return filePath + demos.get(0);
        }
    }

    /**
     * For a demos entry at index 1 of "x.jpg" this gives template/demo/original/x.jpg, a relative
     * path rather than a full URL.
     */
    public String getDemoOriginalUrl() {
        if (demos == null || demos.size() < 2){
            return "";
        }

        String filePath = "template/demo/original" + "/";

        return filePath + demos.get(1);
    }

    public String getDemoOriginalAssetsPath() {
        if (demos == null || demos.size() < 2){
            return "";
        }

        return "template/demo/original" + File.separator + demos.get(1);
    }

    /**
     * Creates the app-specific external directory if it is missing, so a caller can write the
     * original there right away.
     */
    public String getDemoOriginalLocalPath() {
        if (demos == null || demos.size() < 2){
            return "";
        }

        File directory = App.context.getExternalFilesDir("template/demo/original");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory.getAbsolutePath() + File.separator + demos.get(1);
    }


}
