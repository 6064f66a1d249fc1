/*
 * Describes one mix template held in public fields: preview names, face position and angle, masks,
 * layer settings, decorations, body effects, extra faces, background choice and behaviour flags.
 * Static helpers map a resource name either to its local file under the app's external mix folder
 * or to its CDN URL under mix_res/. The preview getters read previews by index: 0 for
 * getPreviewOrigin, 1 for getPreviewUrl and 2 for getPreviewUrlCN. Each returns a bundled asset
 * URL when the file is in assets, else a relative path.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.util.AppAssets;
import app.utils.FaceRect;
import app.cdn.CdnManager;

import com.calvinia.cartoon.App;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MixItem {
    public int id;
    public String name;
    public int pro;
    public List<String> previews;
    public int faceDegree;
    public List<Float> facePos;
    public String mask;
    public String bodyMask;
    public FaceRect faceRect;
    public CartoonLayer cartoonLayer;
    public ResultLayer resultLayer;

    public int width, height;
    /**
     * This starts as an empty list, unlike previews, facePos, maskPos and extraCartoonFaceList,
     * which stay null until set.
     */
    public List<Decoration> decoration = new ArrayList<>();
    public List<Integer> maskPos;
    public BodyFilter bodyFilter;
    public BodyArt bodyArt;
    public List<ExtraCartoonFace> extraCartoonFaceList;
    public String cartoonBg;
    public int cartoonGroupId;
    public int cartoonFilterId;
    public int bgType;
    public String bg;
    public Display display;

    /**
     * When the source leaves a flag out, these defaults apply; of these flags, only
     * cartoonFaceCanMove and fixSize start true.
     */
    public boolean bgPortraitCanMove = false;
    public boolean cartoonFaceCanMove = true;
    public boolean cartoonBgFix = false;
    public boolean stroke = false;
    public boolean fixSize = true;
    public boolean noNeedCartoon = false;
    /** The scaled source photo, rather than the prepared one, goes to the cartoon server. */
    public boolean useSrcToCartoon = false;
    public boolean noCartoonLayer = false;

    @JsonIgnore
    public static String getResourceDir() {
        // The trailing separator lets getResourcePath append a bare name, so x.png becomes the mix
        // folder path followed by x.png.
        return App.instance.getExternalFilesDir("mix").getAbsolutePath() + File.separator;
    }

    @JsonIgnore
    public static String getResourcePath(String resName) {
        return getResourceDir() + resName;
    }

    @JsonIgnore
    public static String getResourceUrl(String resName) {
        return CdnManager.getInstance().getUrl(true, "mix_res/" + resName);
    }

    @JsonIgnore
    public String getPreviewOrigin() {
        // At least two previews are required even though only index 0 is read, so a one-entry list
        // returns an empty string.
        if (previews == null || previews.size() < 2) {
            return "";
        }
        if (AppAssets.isInDir(previews.get(0), "mix_res/previews")) {
            return "file:///android_asset/mix_res/previews/" + previews.get(0);
        }
        return "mix_res/previews/" + previews.get(0);
    }

    @JsonIgnore
    public String getPreviewUrl() {
        if (previews == null || previews.size() < 2) {
            return "";
        }
        // Index 2 needs three previews; with two, item 88096 also shows preview 1.
        if (id == 88096 && previews.size() > 2) {
            if (App.context == null) {
            }
            // Unlike the other branches, this path is never checked against bundled assets, so it
            // is always relative.
            return "mix_res/previews/" + previews.get(2);
        }
        if (AppAssets.isInDir(previews.get(1), "mix_res/previews")) {
            return "file:///android_asset/mix_res/previews/" + previews.get(1);
        }
        return "mix_res/previews/" + previews.get(1);
    }

    @JsonIgnore
    public String getPreviewUrlCN() {
        // Preview 2 is the CN preview, so at least three previews are needed.
        if (previews == null || previews.size() < 3) {
            return "";
        }
        if (AppAssets.isInDir(previews.get(2), "mix_res/previews")) {
            return "file:///android_asset/mix_res/previews/" + previews.get(2);
        }
        return "mix_res/previews/" + previews.get(2);
    }

    public static class CartoonLayer {
        public String material;
        public float glitchTimePercent;
        public int blendId;
        public int glitchId;
        public String lutFilter;
    }

    public static class ResultLayer {
        public String material;
        public int blendId;
        public String lutFilter;
    }

    public static class Decoration implements Serializable {
        public String image;
        public int blendId;
        public List<Float> pos;
        public boolean inCN, inEN;
        public boolean canMove;
    }

    public static class BodyFilter {
        public int id;
        /**
         * Intensity stays 0 when the source gives none, while BodyArt below defaults to 1.
         */
        public float intensity = 0;
    }

    public static class BodyArt {
        public int id;
        public float intensity = 1;
    }

    public static class ExtraCartoonFace {
        public String mask;
        public List<Float> facePos;
        public int degree;
    }

    public static class Display {
        public String zh;
        public String en;
    }
}
