/*
 * Canvas size preset with asset thumbnails; getDisplayName prefers the localized zh name when
 * present.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.Nullable;

public class CanvasSize {
    public String name;
    public String def;
    public String sel;
    public int height;
    public int width;
    @Nullable
    public LocalizedName localized;

    public String getThumbnailDef() {
        return "file:///android_asset/canvassize/" + def;
    }

    public String getThumbnailSel() {
        return "file:///android_asset/canvassize/" + sel;
    }

    public String getDisplayName() {
        return localized == null ? name : localized.zh;
    }

    public float getAspect() {
        if (height == 0) {
            return 0f;
        }
        // E.g. 1080 × 1920 gives 0.5625; zero height returns 0 instead of Infinity or NaN.
        return width / (float) height;
    }
}
