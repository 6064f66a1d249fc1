package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.SquareRelativeLayout;

/**
 * Root is a SquareRelativeLayout; it exposes the photo, badge and check images.
 */
public final class ItemAlbumPhotoBinding implements ViewBinding {
    @NonNull
    public final SquareRelativeLayout root;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView checkImage;

    /**
     * The three ImageView arguments are stored in the order given, so their order must match the
     * call sites.
     */
    public ItemAlbumPhotoBinding(@NonNull SquareRelativeLayout rootView,
                                  @NonNull ImageView photoImage, @NonNull ImageView badgeImage,
                                  @NonNull ImageView checkImage) {
        this.root = rootView;
        this.photoImage = photoImage;
        this.badgeImage = badgeImage;
        this.checkImage = checkImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
