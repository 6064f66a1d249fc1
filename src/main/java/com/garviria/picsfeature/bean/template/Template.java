package com.garviria.picsfeature.bean.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A layered template as read from its JSON: its size in pixels and its layers, bottom first.
 */
public class Template implements Serializable {
    public int width;
    public int height;
    public List<TemplateLayer> templateLayers = new ArrayList<>();
}
