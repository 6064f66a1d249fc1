/*
 * Sends a click on the left face area to DoubleImportActivity.onClickLeftFace; the
 * DebouncingOnClickListener base filters repeated clicks before doClick is reached.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LeftFaceClickListener extends DebouncingOnClickListener {
    public final DoubleImportActivity activity;

    public LeftFaceClickListener(DoubleImportActivity doubleImportActivity) {
        this.activity = doubleImportActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickLeftFace();
    }
}
