/*
 * Sends a click on the right face area to DoubleImportActivity.onClickRightFace; the
 * DebouncingOnClickListener base filters repeated clicks before doClick is reached.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RightFaceClickListener extends DebouncingOnClickListener {
    public final DoubleImportActivity activity;

    public RightFaceClickListener(DoubleImportActivity doubleImportActivity) {
        this.activity = doubleImportActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickRightFace();
    }
}
