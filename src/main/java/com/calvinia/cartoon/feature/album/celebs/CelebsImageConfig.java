package com.calvinia.cartoon.feature.album.celebs;

import com.calvinia.cartoon.App;
import com.fasterxml.jackson.annotation.JsonIgnore;

import app.cdn.CdnManager;

import java.io.Serializable;
import java.util.List;

/**
 * One celebrity image as listed in celebs/image_config/<name> on the CDN: its source URLs, tried in
 * order, and a thumbnail path on the CDN; name is the keyword it was listed under.
 */
public class CelebsImageConfig implements Serializable {
    public String uid;
    public int id;
    public String name;
    public List<Src> srcs;
    public String thumbnail;
    public boolean isUseThumbAsSrc;

    public static class Src implements Serializable {
        public String srcUrl;
    }

    @JsonIgnore
    public String getThumbnailCdnUrl() {
        return CdnManager.getInstance().getUrl(true, thumbnail);
    }

    /** Where the downloaded source image of this entry is kept. */
    @JsonIgnore
    public String getSrcImageLocalPath() {
        return App.context.getFilesDir() + "/celebs/src/" + uid + ".jpg";
    }
}
