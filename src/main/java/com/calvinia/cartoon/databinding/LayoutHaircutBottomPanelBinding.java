package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a RelativeLayout root with two RecyclerViews.
 */
public final class LayoutHaircutBottomPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerView2;

    /**
     * Both lists have the same type, so their order at the call site alone decides which becomes
     * recyclerView and which recyclerView2.
     */
    public LayoutHaircutBottomPanelBinding(@NonNull RelativeLayout rootView,
                                           @NonNull RecyclerView recyclerView,
                                           @NonNull RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
