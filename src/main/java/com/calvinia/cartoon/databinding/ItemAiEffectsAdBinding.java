/*
 * Binds an ad row made of a RelativeLayout root and a single ImageView. The constructor stores
 * both views, and getRoot returns the root so the row can be attached as a whole.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAiEffectsAdBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView adImage;

    public ItemAiEffectsAdBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView adImage
    ) {
        this.rootView = rootView;
        this.adImage = adImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
