/*
 * Keeps a purchase dialog's root, price label and icon, so callers can show a price and image on a
 * layout they built. getRoot returns the RelativeLayout root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPurchase1Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView iconImage;

    /**
     * rootView must be the layout whose getRoot result the dialog will show; priceText and
     * iconImage are stored unchanged.
     */
    public DialogPurchase1Binding(@NonNull RelativeLayout rootView, @NonNull TextView priceText,
                                   @NonNull ImageView iconImage) {
        this.root = rootView;
        this.priceText = priceText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
