/*
 * Holds typed references to one home category tab. inflate builds the tab and hands it to bind,
 * which finds the icon, the inner container, the title and the underline view in that order. It
 * creates the holder only once all four exist; otherwise it throws, naming the first missing ID.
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
 * Holds the views of one category tab on the home screen: icon, title and the underline.
 */
public final class ItemHomeCategoryBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final RelativeLayout rlCategory;

    @NonNull
    public final TextView tvTitle;

    /**
     * Kept as a plain View, so the layout may use any view type for it.
     */
    @NonNull
    public final View vSub;

    public ItemHomeCategoryBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull RelativeLayout rlCategory, @NonNull TextView tvTitle, @NonNull View vSub) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.rlCategory = rlCategory;
        this.tvTitle = tvTitle;
        this.vSub = vSub;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeCategoryBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeCategoryBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with parent's layout params but not attached by the inflater, so the tab itself
        // reaches bind; attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.item_home_category_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeCategoryBarBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id precedes its lookup, so on a break id names the view that was
        // missing; a tab without tv_title fails after iv_icon and rl_category are found.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.rl_category;
            RelativeLayout rlCategory = ViewBindings.findChildViewById(rootView, id);
            if (rlCategory == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_sub;
            View vSub = ViewBindings.findChildViewById(rootView, id);
            if (vSub == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; rlCategory is a separate child found beneath it.
            return new ItemHomeCategoryBarBinding((RelativeLayout) rootView, ivIcon, rlCategory,
                    tvTitle, vSub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
