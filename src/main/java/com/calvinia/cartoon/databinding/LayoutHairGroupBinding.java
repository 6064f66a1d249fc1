package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a RelativeLayout root with a single TextView.
 */
public final class LayoutHairGroupBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView textView;

    /**
     * Both arguments are stored unchanged.
     */
    public LayoutHairGroupBinding(@NonNull RelativeLayout rootView,
                                  @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
