/*
 * Binds a menu canvas layout with a FrameLayout root, keeping only its inner FrameLayout and
 * RecyclerView. bind gathers six child views by id and passes them to the constructor, which drops
 * the image views and relative layouts.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;

public final class LayoutEditLocalMenuCanvasBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only rootView, frameLayout and recyclerView are kept; the other four arguments are discarded
     * once the call returns.
     */
    public LayoutEditLocalMenuCanvasBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
                                            @NonNull ImageView imageView2, @NonNull FrameLayout frameLayout,
                                            @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2,
                                            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditLocalMenuCanvasBinding bind(@NonNull View rootView) {
        // findViewById results go straight into the constructor with no check, so an absent id
        // yields a null field rather than an exception. A root that is not a FrameLayout throws
        // ClassCastException.
        return new LayoutEditLocalMenuCanvasBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.image_view), rootView.findViewById(R.id.image_view2),
                rootView.findViewById(R.id.frame_layout), rootView.findViewById(R.id.relative_layout),
                rootView.findViewById(R.id.relative_layout2), rootView.findViewById(R.id.recycler_view));
    }
}
