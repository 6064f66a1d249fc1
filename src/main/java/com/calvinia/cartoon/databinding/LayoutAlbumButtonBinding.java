/*
 * Groups a RelativeLayout root with an image view, a text view and a plain View. Instances come
 * only from this constructor, which stores each argument as given, and getRoot returns that root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutAlbumButtonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View view;

    /**
     * The view argument is typed as plain View, so any widget type fits there.
     */
    public LayoutAlbumButtonBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            @NonNull TextView textView,
            @NonNull View view) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.view = view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
