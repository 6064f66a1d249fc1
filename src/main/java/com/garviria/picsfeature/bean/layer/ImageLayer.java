package com.garviria.picsfeature.bean.layer;

import c.h.a.a.o;

public class ImageLayer extends Layer {

    public String stickerName;//sticker
    @o
    public  boolean notStatistics;

    public ImageLayer(long id, String path) {
        super(id, path);
    }


    public ImageLayer() {
    }

    @o
    public boolean isSticker(){
        // A layer counts as a sticker only when stickerName is non-null and non-empty.
        return stickerName != null && stickerName.length() > 0;
    }
}
