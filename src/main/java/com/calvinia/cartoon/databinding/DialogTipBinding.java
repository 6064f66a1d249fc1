/*
 * Binds a small tip layout made of a RelativeLayout root and one TextView. The constructor stores
 * both views, and getRoot returns the root, so callers can set text on tipText and attach the
 * root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogTipBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView tipText;

    public DialogTipBinding(
        @NonNull RelativeLayout rootView,
        @NonNull TextView tipText
    ) {
        this.rootView = rootView;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
