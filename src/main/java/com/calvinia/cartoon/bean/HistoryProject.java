package com.calvinia.cartoon.bean;

import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.calvalor.task.BitmapUtils;
import app.manager.AppSession;
import app.analytics.Analytics;
import app.util.PathUtils;

import java.io.File;
import java.io.Serializable;
import java.util.UUID;

//历史工程
public class HistoryProject implements Serializable {
    public int type;
    public long id;
    public long editTime;

    public long templateId;
    public float aspect;
    public boolean hasProRes;
    public int pro;

    public String thumbnailPath;

    public HistoryProject() {
    }

    /**
     * The id comes from the low 64 bits of a random UUID.
     */
    @JsonIgnore
    public HistoryProject(int type) {
        this(type, UUID.randomUUID().getLeastSignificantBits());
    }

    /**
     * Needs AppSession.instance.toonItem to be set. The thumbnail goes in the project's own id
     * folder, next to info.json.
     */
    @JsonIgnore
    public HistoryProject(int type, long id) {
        this.type = type;
        this.id = id;
        editTime = System.currentTimeMillis();

        templateId = AppSession.instance.toonItem.id;

        thumbnailPath = PathUtils.getRootPath() + File.separator
                + id + File.separator + "thumbnail.png";

        Analytics.logEvent("历史工程页_创建历史工程文件", "1.8");
    }

    @JsonIgnore
    public static String getInfoPath(long id) {
        return PathUtils.getRootPath() + File.separator + id + File.separator + "info.json";
    }

    /**
     * Equality uses id and type only, and hashCode is built from the same fields, so hash-based
     * collections treat equal projects as duplicates.
     */
    @Override
    @JsonIgnore
    public boolean equals(Object obj) {
        return obj instanceof HistoryProject && id == ((HistoryProject) obj).id
                && type == ((HistoryProject) obj).type;
    }

    @Override
    @JsonIgnore
    public int hashCode() {
        return 31 * (int) (id ^ (id >>> 32)) + type;
    }

    @JsonIgnore
    public static Runnable refreshThumbnailCallback;

    /**
     * Saves a thumbnail scaled to fit 300x300 and recycles the copy only if it is a separate
     * bitmap, leaving the caller's bitmap alone, then tells the history list, when one listens.
     */
    @JsonIgnore
    public void saveThumbnail(Bitmap bitmap) {
        Bitmap scaled = BitmapUtils.scaleToFit(bitmap, 300.0, 300.0, false);
        BitmapUtils.saveBitmapToFile(scaled, thumbnailPath);
        if (scaled != bitmap) {
            BitmapUtils.recycleBitmap(scaled);
        }
        if (refreshThumbnailCallback != null) {
            refreshThumbnailCallback.run();
        }
    }

    /**
     * Points the thumbnail at a .gif file in the same folder.
     */
    @JsonIgnore
    public void setThumbnailPath() {
        thumbnailPath = PathUtils.getRootPath() + File.separator
                + id + File.separator + "thumbnail.gif";
    }
}
