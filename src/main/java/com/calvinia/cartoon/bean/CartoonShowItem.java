/*
 * Describes a custom-model entry with a localized name and preview names, read through Jackson.
 * getPreviewUrl maps the second preview name (null when there is none) to an android_asset URL or hands it to r_2.A.
 * getShowName returns the Chinese name.
 */
package com.calvinia.cartoon.bean;

import com.calvinia.cartoon.App;
import android.content.Context;

import androidx.camera.camera2.internal.w_2;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.cdn.CdnManager;

import java.util.List;

import app.util.AppAssets;

public class CartoonShowItem {
    public static class Name {
        public String zh;
        public String en;
    }
    public int cartoonGroupId;
    public Name name;
    public int isPro;
    public boolean isNotCutOut;
    public int backType;
    public List<String> previews;

    @JsonIgnore
    public String getPreviewUrl() {
        // Null previews, or fewer than two entries, return null; otherwise the list is read at index 1.
        if (previews == null || previews.size() < 2) {
            return null;
        }
        Context context = App.context;
        String previewName = previews.get(1);
        if (AppAssets.isInDir(previewName, "custommodel/previews/")) {
            return w_2.a("file:///android_asset/custommodel/previews/", previewName);
        } else {
            return CdnManager.getInstance().getUrl(true, "custommodel/previews/" + previewName);
        }
    }
    @JsonIgnore
    public String getShowName() {
        if (name == null) {
            return "";
        } else {
            Context context = App.context;
            return name.zh;
        }
    }

}
