package com.calvinia.cartoon.feature.pixel;

/** Once the eyedropper layer is laid out: it reads the picture as drawn and picks at its centre. */
public class PickerRunnable implements Runnable {
    public final ColoringActivity activity;
    public final int index;

    public PickerRunnable(ColoringActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (activity.colorPickView == null) {
            return;
        }
        activity.colorPickView.bitmap = activity.pickBitmap;
        activity.colorPickView.pickAt(activity.colorPickView.getWidth() / 2f, activity.colorPickView.getHeight() / 2f);
    }
}
