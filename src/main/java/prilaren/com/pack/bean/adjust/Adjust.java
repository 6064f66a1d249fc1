package prilaren.com.pack.bean.adjust;

import android.graphics.Color;

import java.io.Serializable;

/**
 * A feature layer's colour adjustments ("adjust" in a template's layer list), read by
 * AdjustFilterGroup. Sliders run 0..100: the two-sided ones rest at 50, blur, vignette and fade at 0.
 */
public class Adjust implements Serializable {
    public int glowProgress = 50;
    public int exposureProgress = 50;
    public int contrastProgress = 50;
    public int saturationProgress = 50;
    public int vibranceProgress = 50;
    public int sharpenProgress = 50;
    public int hueProgress = 50;
    public int shadowsProgress = 50;
    public int highlightsProgress = 50;
    public int blurProgress = 0;
    public int brightnessProgress = 50;
    public int ambianceProgress = 50;
    public int vignetteProgress = 0;
    public int fadeProgress = 0;
    public int tempProgress = 50;
    public int tintProgress = 50;
    public Hsl hsl;
    public Highlight highlight = new Highlight();

    public static class Hsl implements Serializable {
        /** Hue turn, saturation and lightness shifts, each -1..1; 0 leaves the picture as it is. */
        public float[] paramHSL;
    }

    /** The split-toning colours; a null tone tints nothing. */
    public static class Highlight implements Serializable {
        public Tone shadow;
        public Tone highlight;
    }

    public static class Tone implements Serializable {
        public String color = "#00000000";
        /** 0..1 */
        public float percent;

        public int getColor() {
            return Color.parseColor(color);
        }
    }
}
