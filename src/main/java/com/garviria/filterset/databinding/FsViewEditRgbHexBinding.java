/*
 * Inflates the fs_view_edit_rgb_hex layout, or takes one already inflated, and looks up nineteen
 * child views by id, keeping them in final fields. bind checks the ids in a fixed order and throws
 * a NullPointerException naming the first one that is missing, so a binding exists only when every
 * view is present. Callers reach the views through the fields and the whole layout through
 * getRoot.
 */
package com.garviria.filterset.databinding;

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
 * Holds the views of the hex colour keypad: the delete key, seventeen input keys and the text that
 * shows the typed hex value. The field names are the ones its callers use.
 */
public final class FsViewEditRgbHexBinding implements ViewBinding {
    /**
     * The layout's root, cast to RelativeLayout in bind.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The view with id iv_delete.
     */
    @NonNull
    public final ImageView b;

    /**
     * The view with id tv_key_1.
     */
    @NonNull
    public final TextView c;

    /**
     * The view with id tv_key_2.
     */
    @NonNull
    public final TextView d;

    /**
     * The view with id tv_key_3.
     */
    @NonNull
    public final TextView e;

    /**
     * The view with id tv_key_4.
     */
    @NonNull
    public final TextView f;

    /**
     * The view with id tv_key_5.
     */
    @NonNull
    public final TextView g;

    /**
     * The view with id tv_key_6.
     */
    @NonNull
    public final TextView h;

    /**
     * The view with id tv_key_7.
     */
    @NonNull
    public final TextView i;

    /**
     * The view with id tv_key_8.
     */
    @NonNull
    public final TextView j;

    /**
     * The view with id tv_key_9.
     */
    @NonNull
    public final TextView k;

    /**
     * The view with id tv_key_10.
     */
    @NonNull
    public final TextView l;

    /**
     * The view with id tv_key_11.
     */
    @NonNull
    public final TextView m;

    /**
     * The view with id tv_key_12.
     */
    @NonNull
    public final TextView n;

    /**
     * The view with id tv_key_13.
     */
    @NonNull
    public final TextView o;

    /**
     * The view with id tv_key_14.
     */
    @NonNull
    public final TextView p;

    /**
     * The view with id tv_key_15.
     */
    @NonNull
    public final TextView q;

    /**
     * The view with id tv_key_16.
     */
    @NonNull
    public final TextView r;

    /**
     * The view with id tv_key_17.
     */
    @NonNull
    public final TextView s;

    /**
     * The view with id tv_hex.
     */
    @NonNull
    public final TextView t;

    /**
     * Stores the views as given; bind passes them only after checking that each one is non-null.
     */
    public FsViewEditRgbHexBinding(@NonNull RelativeLayout rootView, @NonNull ImageView b,
            @NonNull TextView c, @NonNull TextView d, @NonNull TextView e, @NonNull TextView f,
            @NonNull TextView g, @NonNull TextView h, @NonNull TextView i, @NonNull TextView j,
            @NonNull TextView k, @NonNull TextView l, @NonNull TextView m, @NonNull TextView n,
            @NonNull TextView o, @NonNull TextView p, @NonNull TextView q, @NonNull TextView r,
            @NonNull TextView s, @NonNull TextView t) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
    }

    /**
     * The same view that bind received, not a parent it may have been added to.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not applied against
     * any container.
     */
    @NonNull
    public static FsViewEditRgbHexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FsViewEditRgbHexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added afterwards, so the root passed
        // to bind is the layout's own RelativeLayout rather than parent. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fs_view_edit_rgb_hex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view from any source, but it must be a RelativeLayout that holds all nineteen
     * ids, or the lookup or the cast fails.
     */
    @NonNull
    public static FsViewEditRgbHexBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so breaking out of the labeled block leaves
        // id holding the first one that is missing.
        missingId: {
            id = R.id.iv_delete;
            ImageView b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }

            id = R.id.tv_key_1;
            TextView c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.tv_key_2;
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.tv_key_3;
            TextView e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.tv_key_4;
            TextView f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.tv_key_5;
            TextView g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.tv_key_6;
            TextView h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.tv_key_7;
            TextView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.tv_key_8;
            TextView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }

            id = R.id.tv_key_9;
            TextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.tv_key_10;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.tv_key_11;
            TextView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.tv_key_12;
            TextView n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.tv_key_13;
            TextView o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }

            id = R.id.tv_key_14;
            TextView p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            id = R.id.tv_key_15;
            TextView q = ViewBindings.findChildViewById(rootView, id);
            if (q == null) {
                break missingId;
            }

            id = R.id.tv_key_16;
            TextView r = ViewBindings.findChildViewById(rootView, id);
            if (r == null) {
                break missingId;
            }

            id = R.id.tv_key_17;
            TextView s = ViewBindings.findChildViewById(rootView, id);
            if (s == null) {
                break missingId;
            }

            id = R.id.tv_hex;
            TextView t = ViewBindings.findChildViewById(rootView, id);
            if (t == null) {
                break missingId;
            }

            return new FsViewEditRgbHexBinding((RelativeLayout) rootView, b, c, d, e, f, g, h, i, j,
                    k, l, m, n, o, p, q, r, s, t);
        }
        // getResourceName gives the full name in package:type/entry form; a layout without tv_hex,
        // for example, fails here with that id's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
