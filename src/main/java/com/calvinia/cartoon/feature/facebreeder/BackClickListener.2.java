/*
 * Debounced click handler that forwards taps on the back icon to the activity's onClickIvBack.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    private final FaceMorphUploadActivity activity;

    public BackClickListener(FaceMorphUploadActivity activity) {
        this.activity = activity;
    }

    /**
     * The debouncing base class decides whether a tap reaches this method.
     */
    @Override public final void doClick(View view) {
        activity.onClickIvBack();
    }
}
