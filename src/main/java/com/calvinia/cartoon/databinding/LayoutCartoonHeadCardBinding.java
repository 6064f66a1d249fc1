/*
 * Holds the views of a head-card layout: a RelativeLayout root, a RoundedImageView avatar, a plain
 * ImageView and a selection view. The constructor stores the given references, and getRoot returns
 * the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutCartoonHeadCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView ivShow;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final View vSel;

    /**
     * The plain image comes before the avatar in the argument list.
     */
    public LayoutCartoonHeadCardBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView ivPro,
        @NonNull RoundedImageView ivShow,
        @NonNull View vSel
    ) {
        this.rootView = rootView;
        this.ivPro = ivPro;
        this.ivShow = ivShow;
        this.vSel = vSel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCartoonHeadCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCartoonHeadCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cartoon_head_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCartoonHeadCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_pic;
            RelativeLayout ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_pro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }

            id = R.id.iv_show;
            RoundedImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.v_sel;
            View vSel = ViewBindings.findChildViewById(rootView, id);
            if (vSel == null) {
                break missingId;
            }

            return new LayoutCartoonHeadCardBinding((RelativeLayout) rootView, ivPro, ivShow, vSel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
