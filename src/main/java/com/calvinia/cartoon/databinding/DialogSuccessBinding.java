/*
 * Holds a success dialog's root and message text, so callers can set the confirmation wording at
 * runtime. getRoot returns the stored RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSuccessBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView messageText;

    /**
     * The ImageView comes before the TextView; messageText gets the last argument.
     */
    public DialogSuccessBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView successImage, @NonNull TextView messageText) {
        this.root = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
