/*
 * Binds the same kind of photo cell for a dialog, inflated from item_art_breeder_photo_dialog.
 * inflate creates the layout and passes it to bind. bind requires iv_pro_icon and iv_thumbnail,
 * stops at the first one missing and throws with its name. When both are found, it returns a
 * binding that gives callers the thumbnail to fill and the pro icon to show or hide.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

/**
 * Same fields as ItemEvviToPhotoBinding, kept as a separate type for the dialog's row layout.
 */
public final class ItemEvviToPhotoDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivProIcon;

    @NonNull
    public final ImageView ivThumbnail;

    public ItemEvviToPhotoDialogBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView ivProIcon, @NonNull ImageView ivThumbnail) {
        this.root = rootView;
        this.ivProIcon = ivProIcon;
        this.ivThumbnail = ivThumbnail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the row gets default layout params and stays detached.
     */
    @NonNull
    public static ItemEvviToPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the inflater returns the row itself for bind. When
     * attachToParent is true, the row is added manually, which requires a non-null parent.
     */
    @NonNull
    public static ItemEvviToPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_art_breeder_photo_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Same two-step lookup as the non-dialog version, against this dialog layout's views. id
     * tracks the current lookup, so a missing thumbnail yields a message naming iv_thumbnail.
     */
    @NonNull
    public static ItemEvviToPhotoDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_pro_icon;
            ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivProIcon == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // Runs only when both images are found; the root must be a RelativeLayout, or the cast
            // throws.
            return new ItemEvviToPhotoDialogBinding((RelativeLayout) rootView, ivProIcon,
                    ivThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
