package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Canvas size row: an icon image and a size label under a LinearLayout root.
 */
public final class ItemCanvasSizeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView sizeText;

    /**
     * Both child views are stored as given.
     */
    public ItemCanvasSizeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView sizeText) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.sizeText = sizeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
