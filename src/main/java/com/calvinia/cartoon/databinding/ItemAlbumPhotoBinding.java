/*
 * Binds a square album-grid cell from item_album_photo: a root SquareRelativeLayout holding a demo
 * tag, a magnifier icon and a thumbnail. inflate creates the layout and routes it through bind.
 * bind fetches the three images by id, in a fixed order, and throws as soon as one is missing, so
 * a binding is returned only when every child is found. The root must be the square layout type,
 * or the cast fails.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.view.SquareRelativeLayout;

public final class ItemAlbumPhotoBinding implements ViewBinding {
    @NonNull
    public final SquareRelativeLayout root;

    @NonNull
    public final ImageView ivDemoTag;

    @NonNull
    public final ImageView ivMagnifier;

    @NonNull
    public final ImageView ivThumbnail;

    public ItemAlbumPhotoBinding(@NonNull SquareRelativeLayout rootView,
                                  @NonNull ImageView ivDemoTag, @NonNull ImageView ivMagnifier,
                                  @NonNull ImageView ivThumbnail) {
        this.root = rootView;
        this.ivDemoTag = ivDemoTag;
        this.ivMagnifier = ivMagnifier;
        this.ivThumbnail = ivThumbnail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent; the result gets default layout params and is not attached.
     */
    @NonNull
    public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the returned view as the cell itself, not the parent;
     * attachToParent then adds it by hand, which needs a non-null parent.
     */
    @NonNull
    public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The three lookups run as demo tag, magnifier, thumbnail. If the thumbnail is absent while
     * the first two are found, id still holds R.id.iv_thumbnail at the break, so the exception
     * names that view. If the demo tag is missing, the magnifier and thumbnail are never looked
     * up.
     */
    @NonNull
    public static ItemAlbumPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_demo_tag;
            ImageView ivDemoTag = ViewBindings.findChildViewById(rootView, id);
            if (ivDemoTag == null) {
                break missingId;
            }

            id = R.id.iv_magnifier;
            ImageView ivMagnifier = ViewBindings.findChildViewById(rootView, id);
            if (ivMagnifier == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // The cast to SquareRelativeLayout throws ClassCastException if the layout's root is
            // another view type.
            return new ItemAlbumPhotoBinding((SquareRelativeLayout) rootView, ivDemoTag,
                    ivMagnifier, ivThumbnail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
