/*
 * Holds one AI effect entry, read through Jackson: id, version code, linked template id, text and
 * preview names. The two @JsonIgnore getters turn preview names into paths and are kept out of
 * JSON. ToonType lists the int codes for effect kinds and is kept at source level only.
 */
package com.calvinia.cartoon.bean;


import com.fasterxml.jackson.annotation.JsonIgnore;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import app.cdn.CdnManager;
import app.util.AppAssets;

public class AiEffectInfo {

    public int id;
    public int versionCode;
    // 对应的模板id
    public int templateId = -1;
    public String describe;
    public String title;
    public List<String> previews;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ToonType {
        int TypeHead = 0;
        int TypeCartoon = 1;
        int TypeFullCartoon = 2;
        int TypeFaceBreeder = 4;
        int TypeMBTI = 3;
        int TypeAge = 5;
        int TypeHair = 6;
        int TypeSmile = 7;

    }

    @JsonIgnore
    public String getPreviewOrigin() {
        // Both getters require at least two previews, even though this one reads index 0. Index 0
        // feeds this getter and index 1 feeds getPreviewUrl. With fewer than two previews, an
        // empty string is returned.
        if (previews == null || previews.size() < 2) {
            return "";
        }
        String path;
        if (AppAssets.isInDir(previews.get(0), "ai_effects/previews")) {
            path = "file:///android_asset/ai_effects/previews/" + previews.get(0);
        } else {
            path = CdnManager.getInstance().getUrl(true, "ai_effects/previews/" + previews.get(0));
        }
        return path;
    }

    @JsonIgnore
    public String getPreviewUrl() {
        if (previews == null || previews.size() < 2) {
            return "";
        }
        String path;
        if (AppAssets.isInDir(previews.get(1), "ai_effects/previews")) {
            path = "file:///android_asset/ai_effects/previews/" + previews.get(1);
        } else {
            path = CdnManager.getInstance().getUrl(true, "ai_effects/previews/" + previews.get(1));
        }
        return path;
    }

}
