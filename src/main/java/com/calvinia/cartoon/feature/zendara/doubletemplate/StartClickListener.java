/*
 * Sends a click on the start button to DoubleImportActivity.onClickStart, through the debounce of
 * DebouncingOnClickListener, which decides when doClick runs.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StartClickListener extends DebouncingOnClickListener {
    public final DoubleImportActivity activity;

    public StartClickListener(DoubleImportActivity doubleImportActivity) {
        this.activity = doubleImportActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickStart();
    }
}
