package com.garviria.picsfeature.bean.template;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import prilaren.com.pack.bean.Blend;

/**
 * One layer of a template: its image file in the template folder, its type (0/1 image, 2 text,
 * 3 doodle, 4 brushes), its box in template pixels (rect = x, y, width, height) with the optional
 * four corners "{x,y}" relative to that box (pppp), and how it is laid over the layers below.
 */
public class TemplateLayer implements Serializable {
    public int type;
    public String image;
    public float[] rect;
    public String[] pppp;
    public boolean isHFlip;
    public boolean isVFlip;
    public float rotation;
    public float alpha = 1f;
    public boolean showPlus;
    public float sprOffsetX;
    public float sprOffsetY;
    public Blend blend;
    public Extra extra;

    @JsonIgnore
    public String getImagePath(String templateDirPath) {
        return templateDirPath + image;
    }

    /** The layer's blend; a layer without one is laid over normally. */
    @JsonIgnore
    public Blend getBlend() {
        return blend != null ? blend : Blend.original;
    }

    /** The text settings of a text layer. */
    public static class Extra implements Serializable {
        public String text;
        public int textAlignment;
        public String fontName;
        public String textColorHexString;
        public String textTextureName;
        public float strokeWidth;
        public String strokeColorHexString;
        public float shadowOffset;
        public float shadowRadius;
        public float shadowOpacity;
        public float shadowAngle;
        public String shadowColorHexString;
        public String backgroundColorHexString;
        public float backgroundAlpha;
        public float lineSpacing;
    }
}
