/*
 * Holds the settings for one remould filter on a layer. The JSON-style name is mapped to a
 * RemouldType code, and there are three sets of path getters, one per kind of extra image: the
 * dripping mask, the clipping source and the lookup image. Each set returns the same relative
 * string as both asset path and URL. The local-path getter builds the path from the external
 * "template" files directory and creates that directory if it is missing.
 */
package com.garviria.picsfeature.bean.feature;


import com.calvinia.cartoon.App;
import java.io.File;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RemouldParams implements Serializable {
    public String name;
    public int pos;
    public float ratio;
    public float r;
    public float g;
    public float b;
    public String sourceImgName;
    public String lookupImgName;
    public String drippingMask;

    /**
     * Switches on name, so name must be non-null, because a String switch throws
     * NullPointerException on null. A name matching none of the three cases, for example "Blur",
     * falls through to None.
     */
    @RemouldType
    public int getRemouldType() {
        int remouldType = RemouldType.None;
        switch (name) {
            case "ClippingMaskFilter":
                remouldType = RemouldType.ClippingMaskFilter;
                break;
            case "DrippingFilter":
                remouldType = RemouldType.DrippingFilter;
                break;
            case "LookupFilter":
                remouldType = RemouldType.LookupFilter;
                break;
        }
        return remouldType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RemouldType {
        int None = 0;
        int ClippingMaskFilter = 1;
        int DrippingFilter = 2;
        int LookupFilter = 3;
    }

    public String getDrippingAssetPath() {
        return "template/extra/dripping/" + drippingMask;
    }

    /**
     * Returns the same string as getDrippingAssetPath; a drippingMask of "m.png" gives
     * template/extra/dripping/m.png.
     */
    public String getDrippingMaskUrl() {
        return "template/extra/dripping/" + drippingMask;
    }

    public String getDrippingMaskLocalPath() {
        // The relative segment is appended directly to the directory's path string, and that
        // combined path is what mkdirs creates and what the mask name is appended to.
        final String drippingParentPath = App.context.getExternalFilesDir("template") + "template/extra/dripping/";
        File file = new File(drippingParentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return drippingParentPath + drippingMask;
    }


    public String getClippingMaskAssetPath() {
        return "template/extra/clip/" + sourceImgName;
    }

    /**
     * Identical to getClippingMaskAssetPath; both read sourceImgName.
     */
    public String getSourceImgUrl() {
        return "template/extra/clip/" + sourceImgName;
    }

    public String getSourceImgLocalPath() {
        final String clippingParentPath = App.context.getExternalFilesDir("template") + "template/extra/clip/";
        File file = new File(clippingParentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return clippingParentPath + sourceImgName;
    }


    public String getLookupAssetPath() {
        return "template/extra/lookup/" + lookupImgName;
    }

    /**
     * Identical to getLookupAssetPath; both read lookupImgName.
     */
    public String getLookupImgUrl() {
        return "template/extra/lookup/" + lookupImgName;
    }

    public String getLookupImgLocalPath() {
        // Built the same way as the dripping and clipping local paths, only with the lookup
        // segment.
        final String lookupParentPath = App.context.getExternalFilesDir("template") + "template/extra/lookup/";
        File file = new File(lookupParentPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return lookupParentPath + lookupImgName;
    }

}
