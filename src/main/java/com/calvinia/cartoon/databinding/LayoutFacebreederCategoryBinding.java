/*
 * Binds a category screen layout: a RelativeLayout root, a title label, an icon, left and right
 * RelativeLayout areas, and a SmartRefreshLayout that holds a RecyclerView. The constructor only
 * stores the references, and getRoot returns the root. Any list setup or refresh handling belongs
 * to the code that uses the binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutFacebreederCategoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final RecyclerView mRecyclerview;

    @NonNull
    public final RelativeLayout rightLayout;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Argument order is title, icon, refresh layout, left, right, then the RecyclerView. This
     * differs from the field declaration order, so positional callers must follow this list.
     */
    public LayoutFacebreederCategoryBinding(
        @NonNull RelativeLayout rootView,
        @NonNull TextView titleText,
        @NonNull ImageView iconImage,
        @NonNull SmartRefreshLayout smartRefreshLayout,
        @NonNull RelativeLayout leftLayout,
        @NonNull RelativeLayout rightLayout,
        @NonNull RecyclerView mRecyclerview
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.smartRefreshLayout = smartRefreshLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.mRecyclerview = mRecyclerview;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
