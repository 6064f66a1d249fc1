package com.calvinia.cartoon.feature.pixel;

import android.content.res.ColorStateList;

import picker.ColorAbsorbView;

/** Shows the eyedropper's colour on the done button while the user picks. */
public class ColorPickCallback implements ColorAbsorbView.Listener {
    public final ColoringActivity activity;

    public ColorPickCallback(ColoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(int color) {
        activity.imageViewBtnPickerColorDone.setImageTintList(ColorStateList.valueOf(color));
    }
}
