/*
 * Holds a RelativeLayout root and thirteen child references for a multi-select project layout:
 * three image views, seven RelativeLayouts and three text views. It is built only by the
 * constructor, which receives nineteen arguments and keeps a subset of them.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMultiSelectProjectBinding implements ViewBinding {
    /**
     * rootView is what getRoot returns; every other field is a child view passed in alongside it.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final RelativeLayout relativeLayout2;
    @NonNull
    public final RelativeLayout relativeLayout4;
    @NonNull
    public final RelativeLayout relativeLayout5;
    @NonNull
    public final RelativeLayout relativeLayout6;
    @NonNull
    public final RelativeLayout relativeLayout7;
    @NonNull
    public final RelativeLayout relativeLayout8;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;

    /**
     * imageView4, linearLayout, relativeLayout3, relativeLayout9 and textView4 are accepted but
     * not stored, so the RelativeLayout fields skip numbers 3 and 9. Field names match argument
     * names, so relativeLayout4 holds the fourth RelativeLayout argument, not the third stored
     * one. A caller passing views positionally must follow the full nineteen-argument order even
     * for the dropped slots.
     */
    public LayoutMultiSelectProjectBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView2,
            @NonNull ImageView imageView3,
            @NonNull ImageView imageView4,
            @NonNull LinearLayout linearLayout,
            @NonNull RelativeLayout relativeLayout,
            @NonNull RelativeLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout3,
            @NonNull RelativeLayout relativeLayout4,
            @NonNull RelativeLayout relativeLayout5,
            @NonNull RelativeLayout relativeLayout6,
            @NonNull RelativeLayout relativeLayout7,
            @NonNull RelativeLayout relativeLayout8,
            @NonNull RelativeLayout relativeLayout9,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.relativeLayout = relativeLayout;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.relativeLayout8 = relativeLayout8;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
