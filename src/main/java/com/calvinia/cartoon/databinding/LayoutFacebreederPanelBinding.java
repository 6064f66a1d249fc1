/*
 * Holds the views of an adjustment panel: a RelativeLayout root, a CardView container, a
 * horizontal scroll area with a LinearLayout content row, eight option layouts, a
 * FBPanelSeekbarView with a value label, and a VerticalScrollView. The constructor stores each
 * given view in a final field, and getRoot returns the root. Nothing here links the seek bar to
 * the value label or to the options; callers must do that themselves.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.facebreeder.view.FBPanelSeekbarView;
import com.calvinia.cartoon.view.VerticalScrollView;

public final class LayoutFacebreederPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final HorizontalScrollView horizontalScroll;

    @NonNull
    public final LinearLayout linearContent;

    /**
     * option1Layout to option8Layout are eight separate fields, not an array or list, so code that
     * loops over options must name each one; the constructor takes them in numeric order.
     */
    @NonNull
    public final RelativeLayout option1Layout;

    @NonNull
    public final RelativeLayout option2Layout;

    @NonNull
    public final RelativeLayout option3Layout;

    @NonNull
    public final RelativeLayout option4Layout;

    @NonNull
    public final RelativeLayout option5Layout;

    @NonNull
    public final RelativeLayout option6Layout;

    @NonNull
    public final RelativeLayout option7Layout;

    @NonNull
    public final RelativeLayout option8Layout;

    @NonNull
    public final FBPanelSeekbarView seekBarView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final VerticalScrollView verticalScrollView;

    /**
     * Arguments are positional and follow the field order exactly, from the root to the vertical
     * scroll view; swapping two of the same type would compile without any error.
     */
    public LayoutFacebreederPanelBinding(
        @NonNull RelativeLayout rootView,
        @NonNull CardView cardContainer,
        @NonNull HorizontalScrollView horizontalScroll,
        @NonNull LinearLayout linearContent,
        @NonNull RelativeLayout option1Layout,
        @NonNull RelativeLayout option2Layout,
        @NonNull RelativeLayout option3Layout,
        @NonNull RelativeLayout option4Layout,
        @NonNull RelativeLayout option5Layout,
        @NonNull RelativeLayout option6Layout,
        @NonNull RelativeLayout option7Layout,
        @NonNull RelativeLayout option8Layout,
        @NonNull FBPanelSeekbarView seekBarView,
        @NonNull TextView valueText,
        @NonNull VerticalScrollView verticalScrollView
    ) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.horizontalScroll = horizontalScroll;
        this.linearContent = linearContent;
        this.option1Layout = option1Layout;
        this.option2Layout = option2Layout;
        this.option3Layout = option3Layout;
        this.option4Layout = option4Layout;
        this.option5Layout = option5Layout;
        this.option6Layout = option6Layout;
        this.option7Layout = option7Layout;
        this.option8Layout = option8Layout;
        this.seekBarView = seekBarView;
        this.valueText = valueText;
        this.verticalScrollView = verticalScrollView;
    }

    /**
     * Returns the RelativeLayout passed first to the constructor, the same object on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
