/*
 * Exposes a tutorial dialog's title, description and video view, so callers can fill in text and
 * start playback on views they built. getRoot returns the RelativeLayout root that wraps the card
 * and content.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.VideoTextureView;

public final class DialogTutorialBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final VideoTextureView tutorialVideo;

    /**
     * titleText and descriptionText are both TextView, so their positions decide which field each
     * fills; tutorialVideo is the custom VideoTextureView from the app's view package.
     */
    public DialogTutorialBinding(@NonNull RelativeLayout rootView, @NonNull CardView videoLayout,
            @NonNull TextView titleText, @NonNull TextView descriptionText,
            @NonNull VideoTextureView tutorialVideo) {
        this.root = rootView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.tutorialVideo = tutorialVideo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
