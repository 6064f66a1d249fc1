/*
 * Bundles a guide dialog's root with its image, divider line and guide text, so callers can set
 * the picture and wording without lookups. Every view is built by the caller, and getRoot returns
 * the stored RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogHairPurchaseGuideBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView guideImage;

    @NonNull
    public final View guideDivider;

    @NonNull
    public final TextView guideText;

    /**
     * Two ImageView and two TextView parameters sit next to each other, so callers must pass them
     * in declared order; the types alone won't catch a swap.
     */
    public DialogHairPurchaseGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView guideImage, @NonNull ImageView closeImage,
            @NonNull View guideDivider, @NonNull TextView guideText,
            @NonNull TextView okText) {
        this.root = rootView;
        this.guideImage = guideImage;
        this.guideDivider = guideDivider;
        this.guideText = guideText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
