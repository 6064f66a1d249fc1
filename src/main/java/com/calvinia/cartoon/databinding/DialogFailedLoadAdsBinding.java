/*
 * Wraps a ConstraintLayout that the caller has already built, so it can be passed where a
 * ViewBinding is expected; getRoot returns that same view, unchanged.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogFailedLoadAdsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public DialogFailedLoadAdsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardview) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
