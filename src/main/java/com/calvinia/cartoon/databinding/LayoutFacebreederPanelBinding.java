/*
 * Holds the views of an adjustment panel: a RelativeLayout root, a CardView container, a
 * horizontal scroll area with a LinearLayout content row, eight option layouts, a
 * FBPanelSeekbarView with a value label, and a VerticalScrollView. The constructor stores each
 * given view in a final field, and getRoot returns the root. Nothing here links the seek bar to
 * the value label or to the options; callers must do that themselves.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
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
     * optionLayout1 to optionLayout8 are eight separate fields, not an array or list, so code that
     * loops over options must name each one; the constructor takes them in numeric order.
     */
    @NonNull
    public final RelativeLayout optionLayout1;

    @NonNull
    public final RelativeLayout optionLayout2;

    @NonNull
    public final RelativeLayout optionLayout3;

    @NonNull
    public final RelativeLayout optionLayout4;

    @NonNull
    public final RelativeLayout optionLayout5;

    @NonNull
    public final RelativeLayout optionLayout6;

    @NonNull
    public final RelativeLayout optionLayout7;

    @NonNull
    public final RelativeLayout optionLayout8;

    @NonNull
    public final FBPanelSeekbarView seekBarView;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final VerticalScrollView verticalScroll;

    /**
     * Arguments are positional and follow the field order exactly, from the root to the vertical
     * scroll view; swapping two of the same type would compile without any error.
     */
    public LayoutFacebreederPanelBinding(
        @NonNull RelativeLayout rootView,
        @NonNull CardView cardContainer,
        @NonNull HorizontalScrollView horizontalScroll,
        @NonNull LinearLayout linearContent,
        @NonNull RelativeLayout optionLayout1,
        @NonNull RelativeLayout optionLayout2,
        @NonNull RelativeLayout optionLayout3,
        @NonNull RelativeLayout optionLayout4,
        @NonNull RelativeLayout optionLayout5,
        @NonNull RelativeLayout optionLayout6,
        @NonNull RelativeLayout optionLayout7,
        @NonNull RelativeLayout optionLayout8,
        @NonNull FBPanelSeekbarView seekBarView,
        @NonNull TextView valueText,
        @NonNull VerticalScrollView verticalScroll
    ) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.horizontalScroll = horizontalScroll;
        this.linearContent = linearContent;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.optionLayout3 = optionLayout3;
        this.optionLayout4 = optionLayout4;
        this.optionLayout5 = optionLayout5;
        this.optionLayout6 = optionLayout6;
        this.optionLayout7 = optionLayout7;
        this.optionLayout8 = optionLayout8;
        this.seekBarView = seekBarView;
        this.valueText = valueText;
        this.verticalScroll = verticalScroll;
    }

    /**
     * Returns the RelativeLayout passed first to the constructor, the same object on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFacebreederPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFacebreederPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_facebreeder_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFacebreederPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cv_panel_area;
            CardView cvPanelArea = ViewBindings.findChildViewById(rootView, id);
            if (cvPanelArea == null) {
                break missingId;
            }

            id = R.id.facebreeder_panel_tab;
            HorizontalScrollView facebreederPanelTab = ViewBindings.findChildViewById(rootView, id);
            if (facebreederPanelTab == null) {
                break missingId;
            }

            id = R.id.iv_basic;
            ImageView ivBasic = ViewBindings.findChildViewById(rootView, id);
            if (ivBasic == null) {
                break missingId;
            }

            id = R.id.iv_eyebrow;
            ImageView ivEyebrow = ViewBindings.findChildViewById(rootView, id);
            if (ivEyebrow == null) {
                break missingId;
            }

            id = R.id.iv_eyes;
            ImageView ivEyes = ViewBindings.findChildViewById(rootView, id);
            if (ivEyes == null) {
                break missingId;
            }

            id = R.id.iv_hair;
            ImageView ivHair = ViewBindings.findChildViewById(rootView, id);
            if (ivHair == null) {
                break missingId;
            }

            id = R.id.iv_mood;
            ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
            if (ivMood == null) {
                break missingId;
            }

            id = R.id.iv_mouth;
            ImageView ivMouth = ViewBindings.findChildViewById(rootView, id);
            if (ivMouth == null) {
                break missingId;
            }

            id = R.id.iv_nose;
            ImageView ivNose = ViewBindings.findChildViewById(rootView, id);
            if (ivNose == null) {
                break missingId;
            }

            id = R.id.iv_special;
            ImageView ivSpecial = ViewBindings.findChildViewById(rootView, id);
            if (ivSpecial == null) {
                break missingId;
            }

            id = R.id.ll_icon_tab;
            LinearLayout llIconTab = ViewBindings.findChildViewById(rootView, id);
            if (llIconTab == null) {
                break missingId;
            }

            id = R.id.ll_seekbar_group;
            LinearLayout llSeekbarGroup = ViewBindings.findChildViewById(rootView, id);
            if (llSeekbarGroup == null) {
                break missingId;
            }

            id = R.id.rl_tab_basic;
            RelativeLayout rlTabBasic = ViewBindings.findChildViewById(rootView, id);
            if (rlTabBasic == null) {
                break missingId;
            }

            id = R.id.rl_tab_eyebrow;
            RelativeLayout rlTabEyebrow = ViewBindings.findChildViewById(rootView, id);
            if (rlTabEyebrow == null) {
                break missingId;
            }

            id = R.id.rl_tab_eyes;
            RelativeLayout rlTabEyes = ViewBindings.findChildViewById(rootView, id);
            if (rlTabEyes == null) {
                break missingId;
            }

            id = R.id.rl_tab_hair;
            RelativeLayout rlTabHair = ViewBindings.findChildViewById(rootView, id);
            if (rlTabHair == null) {
                break missingId;
            }

            id = R.id.rl_tab_mood;
            RelativeLayout rlTabMood = ViewBindings.findChildViewById(rootView, id);
            if (rlTabMood == null) {
                break missingId;
            }

            id = R.id.rl_tab_mouth;
            RelativeLayout rlTabMouth = ViewBindings.findChildViewById(rootView, id);
            if (rlTabMouth == null) {
                break missingId;
            }

            id = R.id.rl_tab_nose;
            RelativeLayout rlTabNose = ViewBindings.findChildViewById(rootView, id);
            if (rlTabNose == null) {
                break missingId;
            }

            id = R.id.rl_tab_special;
            RelativeLayout rlTabSpecial = ViewBindings.findChildViewById(rootView, id);
            if (rlTabSpecial == null) {
                break missingId;
            }

            id = R.id.seekbar_view0;
            FBPanelSeekbarView seekbarView0 = ViewBindings.findChildViewById(rootView, id);
            if (seekbarView0 == null) {
                break missingId;
            }

            id = R.id.tv_indicator;
            TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvIndicator == null) {
                break missingId;
            }

            id = R.id.v_scrollView;
            VerticalScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
            if (vScrollView == null) {
                break missingId;
            }

            return new LayoutFacebreederPanelBinding((RelativeLayout) rootView, cvPanelArea,
                    facebreederPanelTab, llSeekbarGroup, rlTabBasic, rlTabEyebrow, rlTabEyes,
                    rlTabHair, rlTabMood, rlTabMouth, rlTabNose, rlTabSpecial, seekbarView0,
                    tvIndicator, vScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
