package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Background resource item: a card, a thumbnail, an overlay, a rounded image, and a loading layout
 * with its progress bar.
 */
public final class ItemBgResListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final RoundedImageView roundedImage;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * Every argument becomes a field, with no checks; thumbnailImage and overlayImage are told
     * apart only by position.
     */
    public ItemBgResListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
                                 @NonNull ImageView thumbnailImage, @NonNull ImageView overlayImage,
                                 @NonNull RoundedImageView roundedImage, @NonNull RelativeLayout loadingLayout,
                                 @NonNull ProgressBar loadingProgress) {
        this.root = rootView;
        this.cardView = cardView;
        this.thumbnailImage = thumbnailImage;
        this.overlayImage = overlayImage;
        this.roundedImage = roundedImage;
        this.loadingLayout = loadingLayout;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
