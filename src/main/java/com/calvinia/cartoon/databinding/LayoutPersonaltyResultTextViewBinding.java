package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPersonaltyResultTextViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View view;
    @NonNull
    public final TextView textView;

    /**
     * All three arguments are stored; view is typed View, so any widget type is accepted there.
     */
    public LayoutPersonaltyResultTextViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View view,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.view = view;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
