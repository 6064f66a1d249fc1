/*
 * Handles the eyedropper's cancel tap by calling closePicker, which removes the picker view and
 * shows the back button again.
 */
package com.calvinia.cartoon.feature.pixel;

import android.view.View;

/** The eyedropper's cancel: closes it, the paint colour unchanged. */
public class PickerCancelListener implements View.OnClickListener {
    public final ColoringActivity activity;
    public final int index;

    public PickerCancelListener(ColoringActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.closePicker();
    }
}
