/*
 * Turns a banner's preview name into a display path, using the same asset-prefix rule as the other
 * preview getters.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import app.util.AppAssets;

public class PurchaseBannerInfo {

    public String preview;

    @JsonIgnore
    public String getPreviewUrl() {
        // A missing preview gives an empty string rather than a path.
        if (preview == null) {
            return "";
        }
        if (AppAssets.isInDir(preview, "purchase/previews")) {
            return "file:///android_asset/purchase/previews/" + preview;
        } else {
            return "purchase/previews/" + preview;
        }
    }

}
