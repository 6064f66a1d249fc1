/*
 * Builds a canvas-size list row from item_canvas_size_list and wraps its icon and size label. The
 * single inflate method creates the layout, attaches it to the parent when asked, and fills the
 * binding in one step. The constructor also accepts views found elsewhere, and getRoot returns the
 * LinearLayout row.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;

public final class ItemCanvasSizeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView sizeText;

    public ItemCanvasSizeListBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView sizeText) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.sizeText = sizeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * parent carries no null annotation, but when attachToParent is true it must be non-null for
     * addView to succeed. It is also passed to the inflater for layout params.
     */
    @NonNull
    public static ItemCanvasSizeListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_canvas_size_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Children are fetched with View.findViewById straight from the inflated root and passed
        // in icon-then-size order. The root is cast to LinearLayout.
        return new ItemCanvasSizeListBinding((LinearLayout) root, root.findViewById(R.id.icon_image),
                root.findViewById(R.id.size_text));
    }
}
