/*
 * Keeps a RelativeLayout root, an inner RelativeLayout and a RecyclerView for a trending section.
 * Callers must construct it directly, because no inflate or bind method exists.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutMainTrendingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * imageView is dropped after the call; the three other arguments become the public fields, and
     * rootView backs getRoot.
     */
    public LayoutMainTrendingBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
