/*
 * Binds a small bar layout, item_album_celebs_photo_bar, whose one required child is a cancel
 * image. inflate builds the layout and hands it to bind. bind looks up iv_cancel under the root
 * and either wraps it in a binding or throws an exception naming the missing id.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

public final class ItemAlbumCelebsPhotoBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivCancel;

    public ItemAlbumCelebsPhotoBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel) {
        this.root = rootView;
        this.ivCancel = ivCancel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment; the caller places the returned root itself.
     */
    @NonNull
    public static ItemAlbumCelebsPhotoBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation, and addView attaches the root
     * afterwards if asked; a null parent with attachToParent true throws on addView.
     */
    @NonNull
    public static ItemAlbumCelebsPhotoBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_album_celebs_photo_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, the break can only fire for iv_cancel, so any failure message names
     * that view, e.g. one ending in id/iv_cancel. The root is cast to LinearLayout and throws
     * ClassCastException if it is anything else.
     */
    @NonNull
    public static ItemAlbumCelebsPhotoBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_cancel;
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            return new ItemAlbumCelebsPhotoBarBinding((LinearLayout) rootView, ivCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
