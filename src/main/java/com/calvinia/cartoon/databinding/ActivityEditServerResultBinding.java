/*
 * Binds the views of the activity_edit_server_result layout. inflate creates the tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up 20 required children by id and
 * throws with the resource name of the first one that is absent. Otherwise bind passes 19 of them,
 * with the root, to the constructor, which stores each under its own name.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

/**
 * Holds the views of the server edit result screen: the result picture, the four style choices
 * with their indicators, the top bar, the save and VIP buttons, the tip and the ad slot.
 */
public final class ActivityEditServerResultBinding implements ViewBinding {
    /**
     * Stored with its own type so getRoot can return it without a cast.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout adLayout;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final ImageView ivSave;

    /**
     * ivStyle0 to ivStyle3 pair by index with styleIndicator0 to styleIndicator3 and styleItem0 to
     * styleItem3, so the style controls form four parallel sets numbered 0 to 3.
     */
    @NonNull
    public final ImageView ivStyle0;

    @NonNull
    public final ImageView ivStyle1;

    @NonNull
    public final ImageView ivStyle2;

    @NonNull
    public final ImageView ivStyle3;

    @NonNull
    public final ImageView ivVip;

    /**
     * A plain View, looked up from placeholder_view and kept as is.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final RelativeLayout rlTopBar;

    /**
     * The indicators are plain Views, so any widget type in the layout satisfies bind here.
     */
    @NonNull
    public final View styleIndicator0;

    @NonNull
    public final View styleIndicator1;

    @NonNull
    public final View styleIndicator2;

    @NonNull
    public final View styleIndicator3;

    @NonNull
    public final RelativeLayout styleItem0;

    @NonNull
    public final RelativeLayout styleItem1;

    @NonNull
    public final RelativeLayout styleItem2;

    @NonNull
    public final RelativeLayout styleItem3;

    @NonNull
    public final TextView tvTip;

    /**
     * Takes 20 views and stores each under the same name. It has no slot for iv_back, so the back
     * button that bind requires is not reachable from this binding.
     */
    public ActivityEditServerResultBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout adLayout, @NonNull ImageView ivResult,
            @NonNull ImageView ivSave, @NonNull ImageView ivStyle0, @NonNull ImageView ivStyle1,
            @NonNull ImageView ivStyle2, @NonNull ImageView ivStyle3, @NonNull ImageView ivVip,
            @NonNull View placeholderView, @NonNull RelativeLayout rlTopBar,
            @NonNull View styleIndicator0, @NonNull View styleIndicator1,
            @NonNull View styleIndicator2, @NonNull View styleIndicator3,
            @NonNull RelativeLayout styleItem0, @NonNull RelativeLayout styleItem1,
            @NonNull RelativeLayout styleItem2, @NonNull RelativeLayout styleItem3,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.ivResult = ivResult;
        this.ivSave = ivSave;
        this.ivStyle0 = ivStyle0;
        this.ivStyle1 = ivStyle1;
        this.ivStyle2 = ivStyle2;
        this.ivStyle3 = ivStyle3;
        this.ivVip = ivVip;
        this.placeholderView = placeholderView;
        this.rlTopBar = rlTopBar;
        this.styleIndicator0 = styleIndicator0;
        this.styleIndicator1 = styleIndicator1;
        this.styleIndicator2 = styleIndicator2;
        this.styleIndicator3 = styleIndicator3;
        this.styleItem0 = styleItem0;
        this.styleItem1 = styleItem1;
        this.styleItem2 = styleItem2;
        this.styleItem3 = styleItem3;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // The return type is narrowed to RelativeLayout, so callers get the root typed without a
        // cast.
        return rootView;
    }

    @NonNull
    public static ActivityEditServerResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's layout_ attributes are not applied
        // until something adds it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditServerResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false, and attaching is left to the addView below.
        View root = inflater.inflate(R.layout.activity_edit_server_result, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing view throws when the root is already
        // attached.
        return bind(root);
    }

    @NonNull
    public static ActivityEditServerResultBinding bind(@NonNull View rootView) {
        // id is set before each lookup and is still set after a break, so the code after the block
        // can name the view that failed.
        int id;
        // Labelled block used as a forward jump: each failed check breaks to the error code after
        // it, and success leaves only through the return inside.
        missingId: {
            id = R.id.ad_layout;
            // findChildViewById returns a generic type, so a view with this id but of another
            // class throws ClassCastException at this assignment instead of breaking.
            RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            // iv_back is required but is not passed to the constructor. A layout without it makes
            // bind throw even though no field would hold it.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_result;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.iv_save;
            ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
            if (ivSave == null) {
                break missingId;
            }

            // The style views are looked up as all four images, then all four indicators, then all
            // four items, matching the constructor order. With numbering from 0, style_item3 is
            // the fourth item.
            id = R.id.iv_style0;
            ImageView ivStyle0 = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle0 == null) {
                break missingId;
            }

            id = R.id.iv_style1;
            ImageView ivStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle1 == null) {
                break missingId;
            }

            id = R.id.iv_style2;
            ImageView ivStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle2 == null) {
                break missingId;
            }

            id = R.id.iv_style3;
            ImageView ivStyle3 = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle3 == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.placeholder_view;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.rl_top_bar;
            RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTopBar == null) {
                break missingId;
            }

            id = R.id.style_indicator0;
            View styleIndicator0 = ViewBindings.findChildViewById(rootView, id);
            if (styleIndicator0 == null) {
                break missingId;
            }

            id = R.id.style_indicator1;
            View styleIndicator1 = ViewBindings.findChildViewById(rootView, id);
            if (styleIndicator1 == null) {
                break missingId;
            }

            id = R.id.style_indicator2;
            View styleIndicator2 = ViewBindings.findChildViewById(rootView, id);
            if (styleIndicator2 == null) {
                break missingId;
            }

            id = R.id.style_indicator3;
            View styleIndicator3 = ViewBindings.findChildViewById(rootView, id);
            if (styleIndicator3 == null) {
                break missingId;
            }

            id = R.id.style_item0;
            RelativeLayout styleItem0 = ViewBindings.findChildViewById(rootView, id);
            if (styleItem0 == null) {
                break missingId;
            }

            id = R.id.style_item1;
            RelativeLayout styleItem1 = ViewBindings.findChildViewById(rootView, id);
            if (styleItem1 == null) {
                break missingId;
            }

            id = R.id.style_item2;
            RelativeLayout styleItem2 = ViewBindings.findChildViewById(rootView, id);
            if (styleItem2 == null) {
                break missingId;
            }

            id = R.id.style_item3;
            RelativeLayout styleItem3 = ViewBindings.findChildViewById(rootView, id);
            if (styleItem3 == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Nineteen found children plus the cast root go to the constructor, with ivBack left
            // out. The cast to RelativeLayout happens only after all 20 lookups succeed.
            return new ActivityEditServerResultBinding((RelativeLayout) rootView, adLayout,
                    ivResult, ivSave, ivStyle0, ivStyle1, ivStyle2, ivStyle3, ivVip,
                    placeholderView, rlTopBar, styleIndicator0, styleIndicator1, styleIndicator2,
                    styleIndicator3, styleItem0, styleItem1, styleItem2, styleItem3, tvTip);
        }
        // Reached only through a break. For example, if style_indicator2 is absent, the checks
        // through style_indicator1 pass, id becomes R.id.style_indicator2, the break lands here
        // and the message names style_indicator2; style_item0 and later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/name text of the failed id, which ends the
        // exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
