/*
 * Binds a result text layout whose children are inflated straight into a caller-supplied
 * RelativeLayout instead of under a root of their own. inflate adds the views to parent and then
 * runs bind on parent, so the binding's root is the parent itself.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

public final class LayoutPersonaltyResultTextViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final TextView textView;

    /**
     * All three arguments are stored; backgroundView is typed View, so any widget type is
     * accepted there.
     */
    public LayoutPersonaltyResultTextViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View backgroundView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no attach flag: the two-argument inflate always attaches to the given non-null
     * parent, so parent is required.
     */
    @NonNull
    public static LayoutPersonaltyResultTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent becomes a NullPointerException with message "parent" before inflation
        // starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.layout_personalty_result_text_view, parent);
        // bind receives parent rather than an inflated root, so parent must be a RelativeLayout or
        // the cast in bind throws ClassCastException.
        return bind(parent);
    }

    @NonNull
    public static LayoutPersonaltyResultTextViewBinding bind(@NonNull View rootView) {
        int id;
        // If background_view is absent, id still holds its value and the message names it;
        // text_view is searched only after background_view is found.
        missingId: {
            id = R.id.background_view;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            return new LayoutPersonaltyResultTextViewBinding((RelativeLayout) rootView,
                    backgroundView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
