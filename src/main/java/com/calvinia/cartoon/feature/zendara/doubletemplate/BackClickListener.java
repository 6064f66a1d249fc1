/*
 * Sends a click on the back view to DoubleImportActivity.onClickIvBack; the
 * DebouncingOnClickListener base calls doClick only for clicks that pass its debounce.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
    public final DoubleImportActivity activity;

    public BackClickListener(DoubleImportActivity doubleImportActivity) {
        this.activity = doubleImportActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickIvBack();
    }
}
