package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemFeatureAdListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final RelativeLayout relativeLayout2;

    /**
     * Holds a FrameLayout root with two RelativeLayouts and one ImageView kept as fields.
     */
    public ItemFeatureAdListBinding(
            @NonNull FrameLayout rootView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull RelativeLayout relativeLayout2) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.imageView2 = imageView2;
        this.relativeLayout2 = relativeLayout2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
