package com.calvinia.cartoon.feature.pixel;

/** The palette's listener: the colouring screen whose colour a swatch sets. */
public class ColoringSelectListener implements PixelizerColorAdapter.ColorSelectListener {
    public final ColoringActivity activity;

    public ColoringSelectListener(ColoringActivity activity) {
        this.activity = activity;
    }
}
