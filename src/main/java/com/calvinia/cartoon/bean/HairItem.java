package com.calvinia.cartoon.bean;

import androidx.annotation.NonNull;

import c.h.a.a.o;
import com.app.core.util.AppContextHolder;
import app.util.AppAssets;
import app.cdn.CdnManager;
import app.util.download.DownloadState;

import com.calvinia.cartoon.App;

import java.io.File;

public class HairItem implements Cloneable {
    public int id;
    public String nameEN;
    public String nameCN;
    public int pro;
    public String previewImage;
    public String resImage;
    public int[] position;
    public boolean isFemale;

    public DownloadState downloadState;

    @o
    public static String getResourceDir() {
        return App.instance.getExternalFilesDir("").getAbsolutePath();
    }

    /**
     * Always returns nameCN.
     */
    @o
    public String getName() {
        if (AppContextHolder.context == null) {
        }
        return nameCN;
    }

    @o
    public String getPreviewUrl() {
        // Bundled previews get an asset URL; other previews get a relative path.
        if (AppAssets.isInDir(previewImage, "hair/previews")) {
            return "file:///android_asset/hair/previews/" + previewImage;
        }
        return "hair/previews/" + previewImage;
    }

    @o
    public String getRelPath() {
        return "hair/res/" + resImage;
    }

    @o
    public String getResourceUrl() {
        return CdnManager.getInstance().getUrl(true, getRelPath());
    }

    /**
     * External files dir plus hair/res/<resImage>. getExternalFilesDir can return null when
     * storage is unavailable.
     */
    @o
    public String getLocalPath() {
        return getResourceDir() + File.separator + getRelPath();
    }

    /**
     * Shallow copy: position and downloadState are shared with the original. Returns null if
     * cloning fails.
     */
    @NonNull
    @Override
    public HairItem clone() {
        HairItem clone = null;
        try {
            clone = (HairItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }
}
