/*
 * Gives a project-management dialog typed access to its card and seven tappable action rows, so
 * callers can attach a handler to each row directly. The caller builds every view and passes it
 * in. getRoot exposes the RelativeLayout that wraps them all, while projectCard and the action
 * layouts give direct access to the parts the dialog changes or listens to.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogManageProjectsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Card that holds the action rows; callers reach it here without searching the tree.
     */
    @NonNull
    public final CardView projectCard;

    @NonNull
    public final RelativeLayout firstActionLayout;

    @NonNull
    public final RelativeLayout secondActionLayout;

    @NonNull
    public final RelativeLayout thirdActionLayout;

    @NonNull
    public final RelativeLayout fourthActionLayout;

    @NonNull
    public final RelativeLayout fifthActionLayout;

    @NonNull
    public final RelativeLayout sixthActionLayout;

    @NonNull
    public final RelativeLayout seventhActionLayout;

    /**
     * Parameters bind by position: root first, then the card, then the close image and action
     * icons, then the action layouts. Those layouts fill firstActionLayout through
     * seventhActionLayout in the order given, so a call site that reorders two RelativeLayout
     * arguments compiles but swaps the rows.
     */
    public DialogManageProjectsBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView projectCard, @NonNull ImageView closeImage,
            @NonNull ImageView firstActionIcon, @NonNull ImageView secondActionIcon,
            @NonNull ImageView thirdActionIcon, @NonNull ImageView fourthActionIcon,
            @NonNull ImageView fifthActionIcon, @NonNull ImageView sixthActionIcon,
            @NonNull RelativeLayout firstActionLayout, @NonNull RelativeLayout secondActionLayout,
            @NonNull RelativeLayout thirdActionLayout, @NonNull RelativeLayout fourthActionLayout,
            @NonNull RelativeLayout fifthActionLayout, @NonNull RelativeLayout sixthActionLayout,
            @NonNull RelativeLayout seventhActionLayout) {
        this.root = rootView;
        this.projectCard = projectCard;
        this.firstActionLayout = firstActionLayout;
        this.secondActionLayout = secondActionLayout;
        this.thirdActionLayout = thirdActionLayout;
        this.fourthActionLayout = fourthActionLayout;
        this.fifthActionLayout = fifthActionLayout;
        this.sixthActionLayout = sixthActionLayout;
        this.seventhActionLayout = seventhActionLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
