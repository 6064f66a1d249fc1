/*
 * Holds one layer of a template as Jackson-mapped fields: its type, index, adjust, art, filter and
 * stroke settings, emboss, scale mode, flips and optional RemouldParams. The int fields take
 * values from the LayerType and LayerScaleType constant sets. The is* helpers group the type codes
 * so callers can test for a portrait layer, a trimmed portrait or any layer that holds the user's
 * picture.
 */
package com.garviria.picsfeature.bean.feature;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import prilaren.com.pack.bean.adjust.Adjust;

public class FeatureLayer implements Serializable {
    /**
     * The type comes from the JSON key "type" and defaults to Picture when the key is absent.
     */
    @LayerType
    @JsonProperty("type")
    public int layerType = LayerType.Picture;

    @JsonProperty("idx")
    public int idx = -1;

    @JsonProperty("adjust")
    public Adjust adjust;

    @JsonProperty("art")
    public ArtParam art;


    public static class ArtParam implements Serializable {
        @JsonProperty("id")
        public int id = 0;

        @JsonProperty("intensity")
        public float intensity = 0f;
    }

    @JsonProperty("filter")
    public FilterParam filter;

    public static class FilterParam implements Serializable {
        @JsonProperty("id")
        public int id = 0;

        @JsonProperty("intensity")
        public float intensity = 0f;
    }

    @JsonProperty("stroke")
    public StrokeParam stroke;

    public static class StrokeParam implements Serializable {
        /**
         * The default "#00000000" has a zero alpha, so a stroke that sets no color is fully
         * transparent.
         */
        @JsonProperty("color")
        public String color = "#00000000";

        @JsonProperty("threshold")
        public float threshold = 0;

        /**
         * Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
         * any other format.
         */
        public int getColor() {
            return Color.parseColor(color);
        }
    }

    @JsonProperty("emboss")
    public boolean emboss;

    /**
     * Defaults to Origin (-1), the one code outside the 0–3 range of the other scale modes.
     */
    @JsonProperty("scaleType")
    public int layerScaleType = LayerScaleType.Origin;

    @JsonProperty("hFlip")
    public boolean hFlip = false;

    @JsonProperty("vFlip")
    public boolean vFlip = false;


    @JsonProperty("remouldParams")
    public RemouldParams remouldParams;



    public boolean isPortrait(){
        return layerType == LayerType.Portrait || layerType == LayerType.TrimPortrait;
    }

    public boolean isTrim(){
        return layerType == LayerType.TrimPortrait;
    }

    /**
     * Unlike isPortrait, this also accepts UserOrigin, so it is true for type codes 1, 2 and 3 and
     * false only for Picture.
     */
    public boolean isUserPicture(){
        return layerType == LayerType.Portrait || layerType == LayerType.TrimPortrait || layerType == LayerType.UserOrigin;
    }



    /**
     * SOURCE retention makes these annotations markers for the compiler only; the constants inside
     * are implicitly public static final ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayerScaleType {
        int CenterCrop = 0;
        int FitXY = 1;
        int FitCenter = 2;
        int AspectFit = 3;
        int Origin = -1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LayerType {
        int Picture = 0;
        int UserOrigin = 1;
        int Portrait = 2;
        int  TrimPortrait= 3;
    }
}
