/*
 * A Layer that holds an image path; a non-empty stickerName marks it as a sticker, and
 * notStatistics is left out of JSON.
 */
package com.garviria.picsfeature.bean.layer;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ImageLayer extends Layer {

    public String stickerName;//sticker
    @JsonIgnore
    public  boolean notStatistics;

    public ImageLayer(long id, String path) {
        super(id, path);
    }


    public ImageLayer() {
    }

    @JsonIgnore
    public boolean isSticker(){
        // Both null and "" count as not a sticker.
        return stickerName != null && stickerName.length() > 0;
    }
}
