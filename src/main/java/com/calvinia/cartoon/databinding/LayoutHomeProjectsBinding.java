/*
 * Holds references into a home projects layout with a RelativeLayout root: a second
 * RelativeLayout, a RecyclerView and two plain Views. Instances come only from the constructor;
 * there is no inflate or bind here, so the caller must supply every view.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomeProjectsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View view;
    @NonNull
    public final View view2;

    /**
     * imageView, relativeLayout and relativeLayout3 are accepted but not stored; only the
     * remaining four views and the root become fields.
     */
    public LayoutHomeProjectsBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
                                     @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
                                     @NonNull RecyclerView recyclerView, @NonNull View view, @NonNull View view2) {
        this.rootView = rootView;
        this.relativeLayout2 = relativeLayout2;
        this.recyclerView = recyclerView;
        this.view = view;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
