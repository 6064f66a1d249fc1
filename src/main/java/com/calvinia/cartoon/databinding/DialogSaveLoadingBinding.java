/*
 * Gives a save-progress dialog's root and message text view to callers, so the message can change
 * while a Lottie animation runs. getRoot returns the stored RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogSaveLoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView messageText;

    /**
     * messageText and tipsText are both TextView; the middle TextView argument is the one stored.
     */
    public DialogSaveLoadingBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView loadingView, @NonNull TextView messageText,
            @NonNull TextView tipsText) {
        this.root = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
