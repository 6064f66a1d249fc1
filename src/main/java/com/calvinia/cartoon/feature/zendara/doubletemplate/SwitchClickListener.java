/*
 * Sends a click on the change icon to DoubleImportActivity.onClickSwitchLeftAndRight; the
 * DebouncingOnClickListener base filters repeated clicks before doClick is reached.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SwitchClickListener extends DebouncingOnClickListener {
    public final DoubleImportActivity activity;

    public SwitchClickListener(DoubleImportActivity doubleImportActivity) {
        this.activity = doubleImportActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickSwitchLeftAndRight();
    }
}
