/*
 * Holds a recent-item row's root with its photo and badge images, both found by the caller.
 * getRoot returns the RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAlbumCelebsRecentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * photoImage and badgeImage are both ImageView, so the call site's order alone decides which
     * field gets which.
     */
    public ItemAlbumCelebsRecentBinding(@NonNull RelativeLayout rootView,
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
