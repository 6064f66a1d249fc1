/*
 * Sends a tap on rl_ins to CustomModelResultActivity.onClickIvIns. The debouncing base class drops
 * taps that arrive before it re-enables itself after a handled one.
 */
package com.calvinia.cartoon.feature.custommodel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CustomModelResultActivity_ViewBinding$InsClickListener extends DebouncingOnClickListener {
    public final CustomModelResultActivity activity;

    public CustomModelResultActivity_ViewBinding$InsClickListener(CustomModelResultActivity target) {
        this.activity = target;
    }

    @Override
    public final void doClick(View view) {
        activity.onClickIvIns();
    }
}
