package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the celebs detail screen that callers use. The constructor takes more views
 * than it keeps, so argument order must follow the full parameter list.
 */
public final class ActivityCelebsDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final TextView textSecondary;

    @NonNull
    public final TextView textTertiary;

    /**
     * The ethereal, tv and tvs arguments are not stored. Only root and the five named views can be
     * reached after construction.
     */
    public ActivityCelebsDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView ethereal,
            @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
            @NonNull TextView textPrimary, @NonNull TextView textSecondary,
            @NonNull TextView textTertiary, @NonNull TextView tv,
            @NonNull TextView tvs) {
        this.root = root;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
