/*
 * Keeps a loading dialog's root and message label, so callers can update the text shown beside its
 * Lottie animation. getRoot returns the RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogSmileLoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView messageText;

    /**
     * Argument order is root, animation view, then message; only the TextView goes into
     * messageText.
     */
    public DialogSmileLoadingBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView loadingView, @NonNull TextView messageText) {
        this.root = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
