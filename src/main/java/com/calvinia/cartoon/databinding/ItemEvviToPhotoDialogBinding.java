package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Same fields as ItemEvviToPhotoBinding, kept as a separate type for the dialog's row layout.
 */
public final class ItemEvviToPhotoDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * Both ImageView arguments are assigned by position.
     */
    public ItemEvviToPhotoDialogBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView photoImage, @NonNull ImageView badgeImage) {
        this.root = rootView;
        this.photoImage = photoImage;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
