/*
 * Holds direct references to the views of a share dialog layout, so callers can reach them without
 * looking them up by id. A caller builds it from views that are already inflated. The constructor
 * only stores those views, and getRoot hands back the outer RelativeLayout that contains them.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogFacebreederShareCnBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout firstLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout fifthLayout;

    @NonNull
    public final RelativeLayout fourthLayout;

    @NonNull
    public final RelativeLayout secondLayout;

    @NonNull
    public final RelativeLayout sixthLayout;

    @NonNull
    public final RelativeLayout thirdLayout;

    /**
     * Arguments are positional, and their order differs from the field order. The root comes
     * first, iconImage second, then the six layouts from first to sixth, and a text view last.
     */
    public DialogFacebreederShareCnBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView iconImage,
        @NonNull ImageView qqImg,
        @NonNull RelativeLayout firstLayout,
        @NonNull RelativeLayout secondLayout,
        @NonNull RelativeLayout thirdLayout,
        @NonNull RelativeLayout fourthLayout,
        @NonNull RelativeLayout fifthLayout,
        @NonNull RelativeLayout sixthLayout,
        @NonNull TextView qqText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
    }

    /**
     * Always returns the root passed to the constructor; the field is final, so it never changes
     * afterwards.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
