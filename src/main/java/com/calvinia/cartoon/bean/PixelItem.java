/*
 * Describes a pixel item and turns it into display paths. Its size, pro flag, background and
 * localized names are plain fields. The previews list is read by position: entry 0 for the origin,
 * 1 for the preview and 2 for the Chinese-locale preview. The static helpers resolve file names
 * against the app's external "pixel" directory or through r_2.A.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.cdn.CdnManager;
import com.calvinia.cartoon.App;

import java.io.File;
import java.util.List;

import app.util.AppAssets;

public class PixelItem {

    public int id;
    public int width;
    public int height;
    public Display display;
    public int pro;
    public String name;
    public String bg;
    public List<String> previews;
    public boolean isHead;

    @JsonIgnore
    public String getPreviewUrl() {
        // Entry 1 is read, so fewer than two entries gives an empty string instead of an index
        // error.
        if (previews == null || previews.size() < 2) {
            return "";
        }
        // When UrlUtils.startsWithPath accepts the entry, the asset URL prefix is added; otherwise
        // only the relative folder is added in front.
        if (AppAssets.isInDir(previews.get(1), "pixel/previews")) {
            return "file:///android_asset/pixel/previews/" + previews.get(1);
        } else {
            return "pixel/previews/" + previews.get(1);
        }
    }

    @JsonIgnore
    public String getPreviewUrlCN() {
        // Entry 2 is read, so this needs at least three previews.
        if (previews == null || previews.size() < 3) {
            return "";
        }
        if (AppAssets.isInDir(previews.get(2), "pixel/previews")) {
            return "file:///android_asset/pixel/previews/" + previews.get(2);
        } else {
            return "pixel/previews/" + previews.get(2);
        }
    }

    @JsonIgnore
    public String getPreviewOrigin() {
        if (previews == null || previews.size() < 1) {
            return "";
        }
        if (AppAssets.isInDir(previews.get(0), "pixel/previews")) {
            return "file:///android_asset/pixel/previews/" + previews.get(0);
        } else {
            return "pixel/previews/" + previews.get(0);
        }
    }

    public static class Display{
        public String zh;
        public String en;
    }

    @JsonIgnore
    public static String getResourceDir() {
        // Ends with a separator so getResourcePath can append a bare file name.
        return App.instance.getExternalFilesDir("pixel").getAbsolutePath() + File.separator;
    }

    @JsonIgnore
    public static String getResourcePath(String fileName){
        return getResourceDir() + fileName;
    }

    @JsonIgnore
    public static String getResourceUrl(String fileName) {
        // Unlike getResourcePath, this passes the "pixel/"-prefixed name to r_2.A instead of
        // joining it to the local directory.
        return CdnManager.getInstance().getUrl(true, "pixel/" + fileName);
    }
}
