package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Extends the photo and badge item with a label layout and a label text.
 */
public final class ItemEvviToStyleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RelativeLayout labelLayout;

    @NonNull
    public final TextView labelText;

    /**
     * photoImage and badgeImage share a type, so their order must be kept.
     */
    public ItemEvviToStyleBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ImageView photoImage, @NonNull ImageView badgeImage,
                                       @NonNull RelativeLayout labelLayout, @NonNull TextView labelText) {
        this.root = rootView;
        this.photoImage = photoImage;
        this.badgeImage = badgeImage;
        this.labelLayout = labelLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
