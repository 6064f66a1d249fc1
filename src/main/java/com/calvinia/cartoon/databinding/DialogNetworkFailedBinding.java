/*
 * Exposes a network-failure dialog's root, title and button label, so callers can reword the
 * message and action at runtime. Each view is supplied ready-made, and getRoot returns the stored
 * RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogNetworkFailedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView buttonText;

    /**
     * titleText and buttonText are both TextView, so their argument order decides which field
     * receives which label.
     */
    public DialogNetworkFailedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull LinearLayout messageLayout, @NonNull TextView titleText,
            @NonNull TextView buttonText) {
        this.root = rootView;
        this.titleText = titleText;
        this.buttonText = buttonText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
