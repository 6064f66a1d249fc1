/*
 * Binds the views of the activity_celebs_detail layout to typed final fields. inflate creates the
 * view tree and passes its root to bind. bind finds eight required children by id and throws on
 * the first one that is absent. The constructor keeps the root and five of the eight children, so
 * one binding describes one inflated tree for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

public final class ActivityCelebsDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * When built by bind, textPrimary, textSecondary and textTertiary hold the tv_name,
     * tv_copyright_title and tv_copyright views. imageView holds iv_celebs and relativeLayout
     * holds rl_use.
     */
    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final TextView textSecondary;

    @NonNull
    public final TextView textTertiary;

    /**
     * Eight child views come in and five are kept. The ethereal, tv and tvs arguments are dropped,
     * and through bind these are the iv_back, tv_use and tv_use_tips views.
     */
    public ActivityCelebsDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView ethereal,
            @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
            @NonNull TextView textPrimary, @NonNull TextView textSecondary,
            @NonNull TextView textTertiary, @NonNull TextView tv,
            @NonNull TextView tvs) {
        this.root = root;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }


    @NonNull
    public static ActivityCelebsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCelebsDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the parent supplies layout params for
        // the root but the inflater does not attach it. Attaching is a separate addView, and it
        // runs only when asked. attachToParent true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.activity_celebs_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCelebsDetailBinding bind(@NonNull View rootView) {
        // views[i] is passed to the constructor by index, so this id order must follow the
        // constructor's parameter order. Swapping two ids would put a view in the wrong slot or
        // throw ClassCastException at the casts below.
        int[] ids = {R.id.iv_back, R.id.iv_celebs, R.id.rl_use, R.id.tv_name, R.id.tv_copyright_title,
                R.id.tv_copyright, R.id.tv_use, R.id.tv_use_tips};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first absent id. Any later ids that are also missing are not
            // reported.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ActivityCelebsDetailBinding((ConstraintLayout) rootView, (ImageView) views[0],
                (ImageView) views[1], (RelativeLayout) views[2], (TextView) views[3],
                (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
