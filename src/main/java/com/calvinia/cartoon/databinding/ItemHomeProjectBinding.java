/*
 * Holds typed references to one saved project tile on the home screen so the adapter can show the
 * picture and toggle its marks without repeated lookups. inflate creates the tile and sends it to
 * bind, which resolves six image views by ID in a fixed order. bind builds the holder only when
 * every one is present; the first missing ID ends the search and is named in the thrown exception.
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

/**
 * Holds the views of one saved project on the home screen: the picture, its placeholder and the
 * animation, pro, selection and edit marks.
 */
public final class ItemHomeProjectBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAnim;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivHolder;

    @NonNull
    public final ImageView ivPro;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final ImageView ivShow;

    public ItemHomeProjectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnim,
            @NonNull ImageView ivEdit, @NonNull ImageView ivHolder, @NonNull ImageView ivPro,
            @NonNull ImageView ivSelect, @NonNull ImageView ivShow) {
        this.rootView = rootView;
        this.ivAnim = ivAnim;
        this.ivEdit = ivEdit;
        this.ivHolder = ivHolder;
        this.ivPro = ivPro;
        this.ivSelect = ivSelect;
        this.ivShow = ivShow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeProjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a tile with no parent; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeProjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so inflate returns the tile, not parent; when
        // attaching is wanted it happens next, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_home_project, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeProjectBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks with id set to that view's ID: a tile lacking iv_pro fails after
        // iv_anim, iv_edit and iv_holder are found, and the message names iv_pro.
        missingId: {
            id = R.id.iv_anim;
            ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivAnim == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_holder;
            ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivHolder == null) {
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
            ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            // All six lookups passed; the root must be a RelativeLayout for this cast.
            return new ItemHomeProjectBinding((RelativeLayout) rootView, ivAnim, ivEdit, ivHolder,
                    ivPro, ivSelect, ivShow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
