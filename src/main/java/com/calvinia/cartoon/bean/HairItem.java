/*
 * Describes one hair style with names, a pro value, preview and resource image names, a position
 * array and a download state. The preview resolves to a bundled asset URL when the image is found
 * under hair/previews in assets, else to a relative path. The resource uses one relative path,
 * hair/res/ plus resImage, for both its CDN URL and its local copy under the app's external files
 * directory.
 */
package com.calvinia.cartoon.bean;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.util.AppAssets;
import app.cdn.CdnManager;
import app.util.download.DownloadState;

import com.calvinia.cartoon.App;

import java.io.File;
import java.io.Serializable;

public class HairItem implements Cloneable, Serializable {
    public int id;
    public String nameEN;
    public String nameCN;
    public int pro;
    public String previewImage;
    public String resImage;
    public int[] position;
    public boolean isFemale;

    public DownloadState downloadState;

    @JsonIgnore
    public static String getResourceDir() {
        return App.instance.getExternalFilesDir("").getAbsolutePath();
    }

    @JsonIgnore
    public String getName() {
        if (App.context == null) {
        }
        return nameCN;
    }

    @JsonIgnore
    public String getPreviewUrl() {
        if (AppAssets.isInDir(previewImage, "hair/previews")) {
            return "file:///android_asset/hair/previews/" + previewImage;
        }
        return "hair/previews/" + previewImage;
    }

    @JsonIgnore
    public String getRelPath() {
        return "hair/res/" + resImage;
    }

    @JsonIgnore
    public String getResourceUrl() {
        return CdnManager.getInstance().getUrl(true, getRelPath());
    }

    @JsonIgnore
    public String getLocalPath() {
        return getResourceDir() + File.separator + getRelPath();
    }

    @NonNull
    @Override
    public HairItem clone() {
        HairItem clone = null;
        try {
            // Object.clone copies fields shallowly, so the clone shares the position array and
            // downloadState with this item.
            clone = (HairItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
