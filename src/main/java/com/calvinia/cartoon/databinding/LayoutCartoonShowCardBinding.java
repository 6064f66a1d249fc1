/*
 * Binds a show-card layout made of a RelativeLayout root, a cover image, a rounded show image, a
 * name label and a selection view. The constructor only copies references into final fields, and
 * getRoot returns the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutCartoonShowCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View selectionView;

    @NonNull
    public final RoundedImageView showImage;

    @NonNull
    public final TextView nameText;

    /**
     * The selection view comes first and the root third. The parameter nameTv fills nameText and
     * selectView fills selectionView, so callers must follow this argument order.
     */
    public LayoutCartoonShowCardBinding(
        @NonNull View selectView,
        @NonNull ImageView coverImage,
        @NonNull RelativeLayout rootView,
        @NonNull TextView nameTv,
        @NonNull RoundedImageView showImage
    ) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.showImage = showImage;
        this.nameText = nameTv;
        this.selectionView = selectView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
