package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutHairItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RoundedImageView roundedImageView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View view;

    /**
     * cardView is accepted but not stored, so the card wrapper is reachable only through the view
     * hierarchy. roundedImageView is a RoundedImageView, not a plain ImageView, and keeps that
     * type in its field.
     */
    public LayoutHairItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
                                 @NonNull RoundedImageView roundedImageView, @NonNull ImageView imageView,
                                 @NonNull TextView textView, @NonNull View view) {
        this.rootView = rootView;
        this.roundedImageView = roundedImageView;
        this.imageView = imageView;
        this.textView = textView;
        this.view = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
