/*
 * Binds a show-card layout whose root is a RelativeLayout holding a pro marker image, a rounded
 * preview image, a name label and a selection view. The static bind method is the entry point for
 * an already-inflated view: it finds each child by id and fails on the first one that is absent.
 * The constructor only stores what it is given, and getRoot returns the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.cn.R;

public final class LayoutCartoonFullShowCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView proImage;

    @NonNull
    public final View selectionView;

    @NonNull
    public final RoundedImageView showImage;

    @NonNull
    public final TextView nameText;

    /**
     * The selection view is the first argument and the root the third, so callers must follow this
     * order rather than the field order.
     */
    public LayoutCartoonFullShowCardBinding(
        @NonNull View selectionView,
        @NonNull ImageView proImage,
        @NonNull RelativeLayout rootView,
        @NonNull TextView nameText,
        @NonNull RoundedImageView showImage
    ) {
        this.rootView = rootView;
        this.proImage = proImage;
        this.showImage = showImage;
        this.nameText = nameText;
        this.selectionView = selectionView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCartoonFullShowCardBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so the exception below names the first
        // child that was missing. For example, if iv_pic and iv_pro are found but iv_show is not,
        // id is R.id.iv_show when the throw runs.
        int id = R.id.iv_pic;
        // iv_pic is only required to be present; it is not kept in the binding
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            id = R.id.iv_pro;
            ImageView proImage = ViewBindings.findChildViewById(rootView, id);
            if (proImage != null) {
                id = R.id.iv_show;
                RoundedImageView showImage = ViewBindings.findChildViewById(rootView, id);
                if (showImage != null) {
                    id = R.id.tv_name;
                    TextView nameText = ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = R.id.v_sel;
                        View selectionView = ViewBindings.findChildViewById(rootView, id);
                        if (selectionView != null) {
                            // The cast throws ClassCastException if the root is not a
                            // RelativeLayout, so the caller sees that error instead of the
                            // missing-view one.
                            return new LayoutCartoonFullShowCardBinding(selectionView, proImage, (RelativeLayout) rootView, nameText, showImage);
                        }
                    }
                }
            }
        }

        // Reached only when a lookup above returned null; getResourceName turns the numeric id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
