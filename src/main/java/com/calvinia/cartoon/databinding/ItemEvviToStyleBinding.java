/*
 * Binds a style-choice cell inflated from item_art_breeder_style: a thumbnail with a pro icon,
 * plus a style section holding its name label. inflate builds the layout and passes it to bind.
 * bind fetches four children in order and throws at the first one missing, so a returned binding
 * always holds all of them. Callers then set the thumbnail, toggle the pro icon and fill in the
 * style name directly.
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

public final class ItemEvviToStyleBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivProIcon;

    @NonNull
    public final ImageView ivThumbnail;

    @NonNull
    public final RelativeLayout rlStyle;

    @NonNull
    public final TextView tvStyleName;

    /**
     * ivProIcon and ivThumbnail share a type, so their order must be kept.
     */
    public ItemEvviToStyleBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ImageView ivProIcon, @NonNull ImageView ivThumbnail,
                                       @NonNull RelativeLayout rlStyle, @NonNull TextView tvStyleName) {
        this.root = rootView;
        this.ivProIcon = ivProIcon;
        this.ivThumbnail = ivThumbnail;
        this.rlStyle = rlStyle;
        this.tvStyleName = tvStyleName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates without a parent; the caller decides where the returned root goes.
     */
    @NonNull
    public static ItemEvviToStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false keeps the returned view as the cell for bind.
     * attachToParent then calls addView, which needs a non-null parent.
     */
    @NonNull
    public static ItemEvviToStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_art_breeder_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order is pro icon, thumbnail, style section, style name. Each miss breaks out with id
     * still naming that lookup, so later ids are never checked. For example, a layout without
     * rl_style throws a message naming rl_style, even if tv_style_name is also missing.
     */
    @NonNull
    public static ItemEvviToStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_pro_icon;
            ImageView ivProIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivProIcon == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            // rl_style is looked up as a RelativeLayout; if the view under that id has another
            // type, the assignment cast throws ClassCastException.
            id = R.id.rl_style;
            RelativeLayout rlStyle = ViewBindings.findChildViewById(rootView, id);
            if (rlStyle == null) {
                break missingId;
            }

            id = R.id.tv_style_name;
            TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
            if (tvStyleName == null) {
                break missingId;
            }

            return new ItemEvviToStyleBinding((RelativeLayout) rootView, ivProIcon, ivThumbnail,
                    rlStyle, tvStyleName);
        }
        // getResourceName turns the failing int id into its package:id/entry form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
