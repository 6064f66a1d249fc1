/*
 * Holds the views of one video entry in an album grid: a SquareRelativeLayout root, a thumbnail
 * image, a play icon and a duration label. The constructor only keeps the references, and getRoot
 * returns the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.SquareRelativeLayout;

public final class ItemAlbumVideoBinding implements ViewBinding {
    @NonNull
    public final SquareRelativeLayout rootView;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView thumbnailImage;

    /**
     * Arguments run thumbnail, play icon, then duration text, which is the reverse of the order
     * the fields are declared in.
     */
    public ItemAlbumVideoBinding(
        @NonNull SquareRelativeLayout rootView,
        @NonNull ImageView thumbnailImage,
        @NonNull ImageView playIcon,
        @NonNull TextView durationText
    ) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
