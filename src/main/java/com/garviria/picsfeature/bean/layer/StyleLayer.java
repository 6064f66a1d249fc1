/*
 * A Layer tagged with a style Type (DOODLE by default) that records the ids of the items it uses.
 */
package com.garviria.picsfeature.bean.layer;

import java.util.ArrayList;

public class StyleLayer extends Layer {

    public enum Type {
        DOODLE,
        BRUSHES,
        MOSAIC,
        FRAME;
    }

    public Type type = Type.DOODLE;
    public ArrayList<Integer> useIds = new ArrayList<>();//使用的item id

    public StyleLayer(long id, String path, Type t) {
        super(id, path);
        type = t;
    }


    /**
     * Keeps the field defaults: type DOODLE and an empty useIds list.
     */
    public StyleLayer() {

    }


}
