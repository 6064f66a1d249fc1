/*
 * Wraps one ad-list item layout whose root is a FrameLayout, keeping typed references to its ad
 * container, two image views and a second RelativeLayout. Callers go through inflate, which builds
 * the view tree and passes it to bind. bind looks up each required child by id and either
 * constructs the binding or throws, naming the first id it could not find. Views are resolved
 * once, so later code reads the public final fields instead of searching the tree again.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

public final class ItemFeatureAdListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RelativeLayout adLayout;
    @NonNull
    public final ImageView ivCloseDefault;
    @NonNull
    public final ImageView ivHolder;
    @NonNull
    public final RelativeLayout relativeLayout2;

    /**
     * The imageView3 argument is accepted but kept in no field; bind still requires that view to
     * exist before it gets here.
     */
    public ItemFeatureAdListBinding(
            @NonNull FrameLayout rootView,
            @NonNull RelativeLayout adLayout,
            @NonNull ImageView ivCloseDefault,
            @NonNull ImageView ivHolder,
            @NonNull ImageView imageView3,
            @NonNull RelativeLayout relativeLayout2) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.ivCloseDefault = ivCloseDefault;
        this.ivHolder = ivHolder;
        this.relativeLayout2 = relativeLayout2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeatureAdListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeatureAdListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach fixed at false and adding by hand keeps the returned root equal to
        // the item layout rather than the parent. With attachToParent true, parent must be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_feature_ad_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeatureAdListBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id into id before searching, so a break out of this labeled block
        // leaves id on the view that was missing. Example: if ad_layout and iv_close_default
        // resolve but iv_holder does not, the exception below names iv_holder and the remaining
        // ids are never checked.
        missingId: {
            id = R.id.ad_layout;
            RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.iv_close_default;
            ImageView ivCloseDefault = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDefault == null) {
                break missingId;
            }

            id = R.id.iv_holder;
            ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivHolder == null) {
                break missingId;
            }

            id = R.id.image_view3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.relative_layout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ItemFeatureAdListBinding((FrameLayout) rootView, adLayout, ivCloseDefault,
                    ivHolder, imageView3, relativeLayout2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
