/*
 * Sends a tap on iv_save to CustomModelResultActivity.onClickIvSave. The debouncing base class
 * drops taps that arrive before it re-enables itself after a handled one.
 */
package com.calvinia.cartoon.feature.custommodel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CustomModelResultActivity_ViewBinding$SaveClickListener extends DebouncingOnClickListener {
    public final CustomModelResultActivity activity;

    public CustomModelResultActivity_ViewBinding$SaveClickListener(CustomModelResultActivity target) {
        this.activity = target;
    }

    @Override
    public final void doClick(View view) {
        activity.onClickIvSave();
    }
}
