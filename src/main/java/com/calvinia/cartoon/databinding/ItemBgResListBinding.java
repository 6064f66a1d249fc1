/*
 * Binds one cell of a background resource list, built from item_bg_res_list. Each cell holds a
 * color card, a pro marker, a selection marker, a rounded preview image and a progress area with
 * its bar. inflate builds the layout, optionally attaches it, and hands it to bind. bind checks
 * all six children by id and throws at the first one missing. When all are found, it returns a
 * binding with direct access to them, so an adapter can switch markers and progress without
 * further lookups.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBgResListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final CardView ivColorShow;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final RoundedImageView ivShow;

    @NonNull
    public final RelativeLayout progressContainer;

    @NonNull
    public final ProgressBar progressState;

    /**
     * Every argument becomes a field, with no checks; ivPro and ivSelect are told
     * apart only by position.
     */
    public ItemBgResListBinding(@NonNull RelativeLayout rootView, @NonNull CardView ivColorShow,
                                 @NonNull ImageView ivPro, @NonNull ImageView ivSelect,
                                 @NonNull RoundedImageView ivShow, @NonNull RelativeLayout progressContainer,
                                 @NonNull ProgressBar progressState) {
        this.root = rootView;
        this.ivColorShow = ivColorShow;
        this.ivPro = ivPro;
        this.ivSelect = ivSelect;
        this.ivShow = ivShow;
        this.progressContainer = progressContainer;
        this.progressState = progressState;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates without a parent; the caller must attach or place the returned root.
     */
    @NonNull
    public static ItemBgResListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives the inflated root correct layout params even though it is not attached
     * during inflation. Because attachToRoot is false, the returned view is the cell, not the
     * parent. A true attachToParent with a null parent throws on addView.
     */
    @NonNull
    public static ItemBgResListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_bg_res_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order: color card, pro, select, show, progress container, progress
     * bar. Each null result breaks out of the labeled block with id still set to the failing
     * lookup. For example, if progress_state is missing after the other five succeed, the
     * exception names that view.
     */
    @NonNull
    public static ItemBgResListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_color_show;
            CardView ivColorShow = ViewBindings.findChildViewById(rootView, id);
            if (ivColorShow == null) {
                break missingId;
            }

            id = R.id.iv_pro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.iv_show;
            RoundedImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            // The progress container and its bar are both required; a layout without either one
            // makes bind throw, not return a partial binding.
            id = R.id.progress_container;
            RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.progress_state;
            ProgressBar progressState = ViewBindings.findChildViewById(rootView, id);
            if (progressState == null) {
                break missingId;
            }

            // Reached only when all six views exist. The arguments follow the constructor's
            // positional order, and rootView must be a RelativeLayout, or the cast throws.
            return new ItemBgResListBinding((RelativeLayout) rootView, ivColorShow, ivPro, ivSelect,
                    ivShow, progressContainer, progressState);
        }
        // getResourceName converts the int id into its package:id/entry name, so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
