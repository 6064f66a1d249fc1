package com.garviria.picsfeature.bean.feature;

import android.graphics.Color;

import c.h.a.a.t;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import prilaren.com.pack.bean.adjust.Adjust;

public class FeatureLayer implements Serializable {
    @LayerType
    @t("type")
    public int layerType = LayerType.Picture;

    @t("idx")
    public int idx = -1;

    @t("adjust")
    public Adjust adjust;

    @t("art")
    public ArtParam art;


    public static class ArtParam implements Serializable {
        @t("id")
        public int id = 0;

        @t("intensity")
        public float intensity = 0f;
    }

    @t("filter")
    public FilterParam filter;

    public static class FilterParam implements Serializable {
        @t("id")
        public int id = 0;

        @t("intensity")
        public float intensity = 0f;
    }

    @t("stroke")
    public StrokeParam stroke;

    public static class StrokeParam implements Serializable {
        /**
         * Fully transparent by default; getColor throws IllegalArgumentException if color is not a
         * valid hex string.
         */
        @t("color")
        public String color = "#00000000";

        @t("threshold")
        public float threshold = 0;

        public int getColor() {
            return Color.parseColor(color);
        }
    }

    @t("emboss")
    public boolean emboss;

    @t("scaleType")
    public int layerScaleType = LayerScaleType.Origin;

    @t("hFlip")
    public boolean hFlip = false;

    @t("vFlip")
    public boolean vFlip = false;


    @t("remouldParams")
    public RemouldParams remouldParams;



    /**
     * Both portrait kinds count as portrait; only TrimPortrait counts as trimmed.
     */
    public boolean isPortrait(){
        return layerType == LayerType.Portrait || layerType == LayerType.TrimPortrait;
    }

    public boolean isTrim(){
        return layerType == LayerType.TrimPortrait;
    }

    /**
     * Every layer type except Picture comes from the user's photo.
     */
    public boolean isUserPicture(){
        return layerType == LayerType.Portrait || layerType == LayerType.TrimPortrait || layerType == LayerType.UserOrigin;
    }



    @Retention(RetentionPolicy.SOURCE)
    public @interface LayerScaleType {
        int CenterCrop = 0;
        int FitXY = 1;
        int FitCenter = 2;
        int AspectFit = 3;
        /**
         * Origin is -1 so it stays outside the 0..3 range of real scale modes and is the field
         * default.
         */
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
