/*
 * Keeps the views of a choice dialog: a RelativeLayout root, an icon image, a title label and a
 * description label. The constructor copies each reference into a final field, and getRoot returns
 * the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogPersonalityChooseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Argument order matches the field order: root, icon, title, then description.
     */
    public DialogPersonalityChooseBinding(
        @NonNull RelativeLayout rootView,
        @NonNull ImageView iconImage,
        @NonNull TextView titleText,
        @NonNull TextView descriptionText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
