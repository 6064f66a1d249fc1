/*
 * Binds a hair item layout: a RelativeLayout root containing a card view, a rounded image, an
 * image, a text view and a plain View. inflate creates the tree and passes it to bind, which
 * checks each child by id in a fixed order and throws on the first absent one.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutHairItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RoundedImageView roundedImageView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View view;

    /**
     * cardView must exist for bind to succeed but is not stored, so callers reach the card only
     * through the view tree.
     */
    public LayoutHairItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
                                 @NonNull RoundedImageView roundedImageView, @NonNull ImageView imageView,
                                 @NonNull TextView textView, @NonNull View view) {
        this.rootView = rootView;
        this.roundedImageView = roundedImageView;
        this.imageView = imageView;
        this.textView = textView;
        this.view = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHairItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand if requested; a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_hair_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHairItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it on the view that failed.
        // Example: if card_view and rounded_image_view are found but image_view is not, the
        // message names image_view, and text_view and view are never searched.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.rounded_image_view;
            RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
            if (roundedImageView == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LayoutHairItemBinding((RelativeLayout) rootView, cardView, roundedImageView,
                    imageView, textView, view);
        }
        // getResourceName turns the integer id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
