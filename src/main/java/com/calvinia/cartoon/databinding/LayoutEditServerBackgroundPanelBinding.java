/*
 * Wraps the server edit screen's background panel layout, giving typed access to its list and its
 * five tab labels. The inflate methods create the view tree and pass it to bind, and bind also
 * accepts a tree inflated elsewhere. bind looks up the required views one at a time, and either
 * returns a binding over all of them or throws a NullPointerException naming the first missing ID.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

/**
 * Holds the views of the background panel on the server edit screen: the five category tabs and
 * the list of backgrounds.
 */
public final class LayoutEditServerBackgroundPanelBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvColor;

    @NonNull
    public final TextView tvGradient;

    @NonNull
    public final TextView tvOriginal;

    @NonNull
    public final TextView tvPattern;

    @NonNull
    public final TextView tvTexture;

    public LayoutEditServerBackgroundPanelBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rvList, @NonNull TextView tvColor, @NonNull TextView tvGradient,
            @NonNull TextView tvOriginal, @NonNull TextView tvPattern,
            @NonNull TextView tvTexture) {
        this.rootView = rootView;
        this.rvList = rvList;
        this.tvColor = tvColor;
        this.tvGradient = tvGradient;
        this.tvOriginal = tvOriginal;
        this.tvPattern = tvPattern;
        this.tvTexture = tvTexture;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditServerBackgroundPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the panel detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditServerBackgroundPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; adding the view to it happens
        // separately below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_edit_server_background_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditServerBackgroundPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this block, leaving id on the failed lookup for the
        // error below. If rv_list is missing, the first check breaks at once, and the message
        // reads Missing required view with ID: followed by the resource name of rv_list.
        missingId: {
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_color;
            TextView tvColor = ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null) {
                break missingId;
            }

            id = R.id.tv_gradient;
            TextView tvGradient = ViewBindings.findChildViewById(rootView, id);
            if (tvGradient == null) {
                break missingId;
            }

            id = R.id.tv_original;
            TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginal == null) {
                break missingId;
            }

            id = R.id.tv_pattern;
            TextView tvPattern = ViewBindings.findChildViewById(rootView, id);
            if (tvPattern == null) {
                break missingId;
            }

            id = R.id.tv_texture;
            TextView tvTexture = ViewBindings.findChildViewById(rootView, id);
            if (tvTexture == null) {
                break missingId;
            }

            // Reaching this point means all six lookups succeeded; the root must be a
            // RelativeLayout or the cast throws.
            return new LayoutEditServerBackgroundPanelBinding((RelativeLayout) rootView, rvList,
                    tvColor, tvGradient, tvOriginal, tvPattern, tvTexture);
        }
        // getResourceName returns the full package:type/name form, so the message names the exact
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
