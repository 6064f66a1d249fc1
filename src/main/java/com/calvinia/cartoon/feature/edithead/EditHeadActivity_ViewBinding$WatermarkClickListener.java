/*
 * Click listener for the watermark view that calls onClickWatermark on the activity given at
 * construction, with Butter Knife's debouncing dropping rapid repeat clicks.
 */
package com.calvinia.cartoon.feature.edithead;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditHeadActivity_ViewBinding$WatermarkClickListener extends DebouncingOnClickListener {
    public final EditHeadActivity activity;

    public EditHeadActivity_ViewBinding$WatermarkClickListener(EditHeadActivity editHeadActivity) {
        this.activity = editHeadActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickWatermark();
    }
}
