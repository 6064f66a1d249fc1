/*
 * Holds the views of a head-card layout: a RelativeLayout root, a RoundedImageView avatar, a plain
 * ImageView and a selection view. The constructor stores the given references, and getRoot returns
 * the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutCartoonHeadCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View selectionView;

    /**
     * The parameter imageView2 fills the imageView field, and the plain image comes before the
     * avatar in the argument list.
     */
    public LayoutCartoonHeadCardBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView imageView2,
        @NonNull RoundedImageView avatarImage,
        @NonNull View selectionView
    ) {
        this.rootView = rootView;
        this.imageView = imageView2;
        this.avatarImage = avatarImage;
        this.selectionView = selectionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
