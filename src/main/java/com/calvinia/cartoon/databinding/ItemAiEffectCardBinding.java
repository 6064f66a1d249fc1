/*
 * Holds the views of one card in an effect list: a RelativeLayout root, two RoundedImageView
 * images (cover and icon), an inner RelativeLayout and two labels. The constructor only stores the
 * references it gets, and getRoot returns the outer root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemAiEffectCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final RoundedImageView iconImage;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter coverImg fills the coverImage field. Title comes before subtitle in the
     * argument list, although the fields are declared the other way round.
     */
    public ItemAiEffectCardBinding(
        @NonNull RelativeLayout rootView,
        @NonNull RoundedImageView coverImg,
        @NonNull RoundedImageView iconImage,
        @NonNull RelativeLayout relativeLayout,
        @NonNull TextView titleText,
        @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.coverImage = coverImg;
        this.iconImage = iconImage;
        this.relativeLayout = relativeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
