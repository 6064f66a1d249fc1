/*
 * Wraps the eraser menu layout so callers reach its done, guide, undo, redo, eraser and restore
 * views as typed fields instead of looking each up by ID. Callers either inflate the layout
 * through an inflate method or pass an already inflated view to bind. Both paths end in bind,
 * which finds each required child and builds the binding, or throws naming the first ID it cannot
 * find. The fields are final, so a binding keeps the views of the one tree it was built from.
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
 * Holds the views of the eraser menu that the local edit screen inflates from its
 * view_stub_menu_eraser stub: done, guide, undo/redo and the eraser and restore tools.
 */
public final class LayoutEditLocalMenuEraserBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDone;

    @NonNull
    public final ImageView ivEraser;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final ImageView ivRedo;

    @NonNull
    public final ImageView ivRestore;

    @NonNull
    public final ImageView ivUndo;

    @NonNull
    public final TextView tvEraser;

    @NonNull
    public final TextView tvRestore;

    public LayoutEditLocalMenuEraserBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDone, @NonNull ImageView ivEraser, @NonNull ImageView ivGuide,
            @NonNull ImageView ivRedo, @NonNull ImageView ivRestore, @NonNull ImageView ivUndo,
            @NonNull TextView tvEraser, @NonNull TextView tvRestore) {
        this.rootView = rootView;
        this.ivDone = ivDone;
        this.ivEraser = ivEraser;
        this.ivGuide = ivGuide;
        this.ivRedo = ivRedo;
        this.ivRestore = ivRestore;
        this.ivUndo = ivUndo;
        this.tvEraser = tvEraser;
        this.tvRestore = tvRestore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditLocalMenuEraserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is
        // returned unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditLocalMenuEraserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is passed with attach set to false so the inflater can build the
        // root's layout params from it, while adding the view is decided just below; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.layout_edit_local_menu_eraser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditLocalMenuEraserBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the one throw below with id still
        // holding the ID that failed. For example, if iv_done and iv_eraser are found but iv_guide
        // is not, the break at that check leaves id as R.id.iv_guide and the message names that
        // view. The lookups run in this fixed order, so only the first missing view is reported.
        missingId: {
            id = R.id.iv_done;
            ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
            if (ivDone == null) {
                break missingId;
            }

            id = R.id.iv_eraser;
            ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
            if (ivEraser == null) {
                break missingId;
            }

            id = R.id.iv_guide;
            ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.iv_redo;
            ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
            if (ivRedo == null) {
                break missingId;
            }

            id = R.id.iv_restore;
            ImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
            if (ivRestore == null) {
                break missingId;
            }

            id = R.id.iv_undo;
            ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
            if (ivUndo == null) {
                break missingId;
            }

            id = R.id.tv_eraser;
            TextView tvEraser = ViewBindings.findChildViewById(rootView, id);
            if (tvEraser == null) {
                break missingId;
            }

            id = R.id.tv_restore;
            TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            // The cast requires the bound view to be a RelativeLayout, matching the root type
            // getRoot returns; binding another view type throws ClassCastException.
            return new LayoutEditLocalMenuEraserBinding((RelativeLayout) rootView, ivDone, ivEraser,
                    ivGuide, ivRedo, ivRestore, ivUndo, tvEraser, tvRestore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
