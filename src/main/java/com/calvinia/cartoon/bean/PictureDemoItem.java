/*
 * A PICTURE_DEMO FileItem with empty path, name and date, whose file path and thumbnail are looked
 * up from AppSession by template type.
 */
package com.calvinia.cartoon.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import app.manager.AppSession;

public class PictureDemoItem extends FileItem {
    private static final String TAG = "PictureDemoItem";
    private int demoIndex;

    public PictureDemoItem(int demoIndex) {
        super("", "", "", FileItem.MediaType.PICTURE_DEMO);
        this.demoIndex = demoIndex;
    }

    @JsonIgnore
    public String getDemoLocalPath() {
        // Type 1 reads currentItem, and any other type except 7 reads feature. Type 7 returns the
        // path stored in FileItem, which is empty unless setFilePath ran. getDemoThumbnail has no
        // type-7 case, so type 7 reads feature there.
        int m = AppSession.instance.getTemplateType();
        if (m == 1) {
            return AppSession.instance.currentItem.getDemoOriginalLocalPath();
        }
        if (m == 7) {
            return super.getFilePath();
        }
        return AppSession.instance.feature.getDemoOriginalLocalPath();
    }

    @JsonIgnore
    public String getDemoThumbnail() {
        if (AppSession.instance.getTemplateType() == 1) {
            return AppSession.instance.currentItem.getDemoThumbnail();
        }
        return AppSession.instance.feature.getDemoThumbnail();
    }

    @Override
    public String getFilePath() {
        return getDemoLocalPath();
    }
}
