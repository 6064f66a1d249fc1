/*
 * Holds typed references to one template tile on the home screen so list code can set the picture,
 * name and badges without repeated lookups. Both inflate overloads end in bind, which looks up the
 * eight child views in a fixed order and builds the holder only when all are present. The first
 * missing one stops the search, and its resource name goes into the thrown exception. The public
 * constructor lets a holder be built from views the caller already has.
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
 * Holds the views of one template tile on the home screen: the picture, its placeholder, its name
 * and the animation, hot, new and pro marks.
 */
public final class ItemHomeToonListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAnim;

    @NonNull
    public final ImageView ivHolder;

    @NonNull
    public final ImageView ivHot;

    @NonNull
    public final ImageView ivNew;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNew;

    public ItemHomeToonListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnim,
            @NonNull ImageView ivHolder, @NonNull ImageView ivHot, @NonNull ImageView ivNew,
            @NonNull ImageView ivPro, @NonNull ImageView ivShow, @NonNull TextView tvName,
            @NonNull TextView tvNew) {
        this.rootView = rootView;
        this.ivAnim = ivAnim;
        this.ivHolder = ivHolder;
        this.ivHot = ivHot;
        this.ivNew = ivNew;
        this.ivPro = ivPro;
        this.ivShow = ivShow;
        this.tvName = tvName;
        this.tvNew = tvNew;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeToonListBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tile; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeToonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only for layout params and never attaches, so the returned view
        // is the tile that bind expects; an attachToParent of true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_toon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeToonListBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id at the failing lookup's ID, so the message names exactly one
        // view: a tile missing tv_name fails after the six image views are found and reports
        // tv_name.
        missingId: {
            id = R.id.iv_anim;
            ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivAnim == null) {
                break missingId;
            }

            id = R.id.iv_holder;
            ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivHolder == null) {
                break missingId;
            }

            id = R.id.iv_hot;
            ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
            if (ivHot == null) {
                break missingId;
            }

            id = R.id.iv_new;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            id = R.id.iv_pro;
            ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
            if (ivPro == null) {
                break missingId;
            }

            id = R.id.iv_show;
            ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_new;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; a root that is not a RelativeLayout
            // makes this cast throw ClassCastException.
            return new ItemHomeToonListBinding((RelativeLayout) rootView, ivAnim, ivHolder, ivHot,
                    ivNew, ivPro, ivShow, tvName, tvNew);
        }
        // getResourceName yields the package:type/name form of id, giving a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
