/*
 * Gives a prebuilt ConstraintLayout the ViewBinding interface: the constructor stores only the
 * root, and getRoot hands back that same instance, matching DialogFailedLoadAdsBinding in shape.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogFailedLoadAdsHairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public DialogFailedLoadAdsHairBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardview) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
