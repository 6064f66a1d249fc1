/*
 * Exposes a second purchase dialog's root and its single price label, both supplied by the caller.
 * Callers set the price text on priceText, and getRoot returns the RelativeLayout for display.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPurchase2Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView priceText;

    public DialogPurchase2Binding(@NonNull RelativeLayout rootView, @NonNull TextView priceText) {
        this.root = rootView;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
