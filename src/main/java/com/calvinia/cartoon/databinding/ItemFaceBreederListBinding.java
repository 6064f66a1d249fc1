/*
 * Holds typed references to one face-breeder work card so list code can fill it and wire its
 * buttons. inflate creates the card and passes it to bind, which looks up the children by ID in a
 * fixed order and builds the holder only after every lookup succeeds. The first absent ID ends the
 * search and is reported in the thrown exception. The holder keeps the picture, the name and the
 * four action icons, all reached from a CardView root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

/**
 * Holds the views of one face-breeder work card: the picture, its name and the like, edit, share
 * and delete buttons.
 */
public final class ItemFaceBreederListBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivShow;

    @NonNull
    public final TextView tvName;

    public ItemFaceBreederListBinding(@NonNull CardView rootView, @NonNull ImageView ivDelete,
            @NonNull ImageView ivEdit, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
            @NonNull ImageView ivShow, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivEdit = ivEdit;
        this.ivLike = ivLike;
        this.ivShare = ivShare;
        this.ivShow = ivShow;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaceBreederListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a card with no parent; the caller attaches getRoot() itself, and the card
        // takes no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaceBreederListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the card as the returned view while
        // taking parent's layout params; an attachToParent of true then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_face_breeder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaceBreederListBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being tried, so when a lookup returns null the break carries that
        // ID to the message below; with iv_edit absent, iv_delete is found first and the error
        // names iv_edit.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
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

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_show;
            ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
            if (ivShow == null) {
                break missingId;
            }

            id = R.id.rl_compare;
            RelativeLayout rlCompare = ViewBindings.findChildViewById(rootView, id);
            if (rlCompare == null) {
                break missingId;
            }

            id = R.id.rl_item;
            RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
            if (rlItem == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast needs the root to be a CardView; any other root type throws
            // ClassCastException here.
            return new ItemFaceBreederListBinding((CardView) rootView, ivDelete, ivEdit, ivLike,
                    ivShare, ivShow, tvName);
        }
        // getResourceName turns the numeric ID into its package:type/name form for a readable
        // error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
