/*
 * Adapts a ready-made RelativeLayout to ViewBinding: the constructor keeps it and getRoot returns
 * it as is, so the caller must build the view first.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogFailedSaveBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    public DialogFailedSaveBinding(@NonNull RelativeLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
