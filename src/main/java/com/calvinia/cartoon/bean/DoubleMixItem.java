/*
 * Describes a two-person mix template read through Jackson: canvas size, background, masks,
 * previews, layers, decorations and per-portrait parameters. Static helpers place resources under
 * the external double_mix directory or give double_mix_res/ paths. Instance getters
 * choose preview names by index. isTypeA is true only when importType is 1. typeAParam and
 * decoration start non-null unless the data overrides them.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.cdn.CdnManager;
import com.calvinia.cartoon.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.utils.FaceRect;
import app.util.AppAssets;

public class DoubleMixItem {
    public int id;
    public String name;
    public int width;
    public int height;
    public String bg;
    public int bgType;
    public String bodyMask;
    public int pro;
    public int cartoonGroupId;

    public List<Integer> maskPos;
    public List<String> previews;
    public MixItem.ResultLayer resultLayer;
    /**
     * Starts as an empty list, so an entry without decorations still yields a list to iterate.
     */
    public List<MixItem.Decoration> decoration = new ArrayList<>();
    public Display display;
    public int importType = 0;
    public List<MixPortraitParam> mixPortraitParamList;
    public TypeAParam typeAParam = new TypeAParam();

    public boolean isNotCutOut;
    public boolean isNotEnhance;

    @JsonIgnore
    public static String getResourceDir() {
        // The trailing separator lets getResourcePath append a relative name directly. App.context
        // must be set before this runs.
        return App.context.getExternalFilesDir("double_mix").getAbsolutePath() + File.separator;
    }

    @JsonIgnore
    public static String getResourcePath(String resPath) {
        return getResourceDir() + resPath;
    }

    @JsonIgnore
    public static String getResourceUrl(String resPath) {
        return CdnManager.getInstance().getUrl(true, "double_mix_res/" + resPath);
    }

    @JsonIgnore
    public String getPreviewUrl() {
        // Preview list layout: index 0 feeds getPreviewOrigin, index 1 getPreviewUrl and index 2
        // getPreviewUrlCN. Each getter returns an empty string when the list is too short for its
        // index.
        if (previews == null || previews.size() < 2) {
            return "";
        }
        String path;
        if (AppAssets.isInDir(previews.get(1), "double_mix_res/previews")) {
            path = "file:///android_asset/double_mix_res/previews/" + previews.get(1);
        } else {
            path = "double_mix_res/previews/" + previews.get(1);
        }
        return path;
    }

    @JsonIgnore
    public String getPreviewUrlCN() {
        // Needs three entries because it reads index 2. A two-entry list gives an empty string
        // here but valid results from the other two getters.
        if (previews == null || previews.size() < 3) {
            return "";
        }
        String path;
        if (AppAssets.isInDir(previews.get(2), "double_mix_res/previews")) {
            path = "file:///android_asset/double_mix_res/previews/" + previews.get(2);
        } else {
            path = "double_mix_res/previews/" + previews.get(2);
        }
        return path;
    }

    @JsonIgnore
    public String getPreviewOrigin() {
        // Checks for two entries even though it reads index 0, so a one-entry list gives an empty
        // string.
        if (previews == null || previews.size() < 2) {
            return "";
        }
        String path;
        if (AppAssets.isInDir(previews.get(0), "double_mix_res/previews")) {
            path = "file:///android_asset/double_mix_res/previews/" + previews.get(0);
        } else {
            path = "double_mix_res/previews/" + previews.get(0);
        }
        return path;
    }

    public boolean isTypeA() {
        return importType == 1;
    }


    public static class Display {
        public String zh;
        public String en;
    }

    public static class MixPortraitParam {
        public String mask;
        public boolean bgPortraitCanMove = false;

        public boolean noNeedCartoon = false;
        public boolean cartoonFaceCanMove = true;
        public boolean noCartoonLayer = false;

        public FaceRect faceRect;
        public float faceDegree;
        public List<Float> facePos;

        public MixItem.BodyFilter bodyFilter;
        public MixItem.BodyArt bodyArt;

        public MixItem.CartoonLayer cartoonLayer;
        public int cartoonFilterId;
    }

    public static class TypeAParam {
        public FaceRect srcRect;

        public boolean portraitCanMove = true;
        public boolean cartoonCanMove = true;
    }
}
