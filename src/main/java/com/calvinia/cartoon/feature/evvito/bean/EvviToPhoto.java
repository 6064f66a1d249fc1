package com.calvinia.cartoon.feature.evvito.bean;

import java.io.Serializable;

/**
 * One photo of a two-photo server task: where it lies, the copy that is uploaded, and whether the
 * upload is done, and its URL on the server (set by the upload, or given for a server photo).
 * photoType 1 is a local photo; faceType 0 is the user's (real) photo. A pro photo is shown with
 * the pro badge to users who are not pro.
 */
public class EvviToPhoto implements Serializable {
    public int photoType;
    public int faceType;
    public String localPath;
    public String uploadPath;
    public boolean isUploaded;
    public String url;
    public boolean pro;

    public void setUserPhoto(String path, int faceType) {
        this.photoType = 1;
        this.localPath = path;
        this.faceType = faceType;
    }

    public String getRawUrl() {
        return url;
    }

    public boolean isProB() {
        return pro;
    }

    /** The local file when there is one, else the server URL. */
    public String getThumbnailUrl() {
        return localPath != null ? localPath : url;
    }
}
