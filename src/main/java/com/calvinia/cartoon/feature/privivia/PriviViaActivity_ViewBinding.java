/*
 * Wires four clickable views in a PriviViaActivity layout to the activity's click handlers, and
 * later detaches them. The constructor finds each view by id under the root view, stores it in a
 * field and installs a debouncing listener that calls one activity method. unbind clears those
 * listeners and fields, so it must follow construction and can succeed only once; a second call
 * throws.
 */
package com.calvinia.cartoon.feature.privivia;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class PriviViaActivity_ViewBinding implements Unbinder {
    public PriviViaActivity activity;
    public View view;
    public View view2;
    public View view3;
    public View view4;

    @UiThread
    public PriviViaActivity_ViewBinding(final PriviViaActivity activity, View rootView) {
        this.activity = activity;
        // Butter Knife's findRequiredView throws if the id is absent, and the quoted text names
        // the handler in that error message.
        View view = Utils.findRequiredView(rootView, R.id.iv_vip, "method 'onClickIvVip'");
        this.view = view;
        // The debouncing listener drops further clicks until the current one has finished, so a
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClickIvVip();
            }
        });
        View view2 = Utils.findRequiredView(rootView, R.id.iv_save, "method 'onClickIvSave'");
        this.view2 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClickIvSave();
            }
        });
        View view3 = Utils.findRequiredView(rootView, R.id.iv_play, "method 'onClickIvPlay'");
        this.view3 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClickIvPlay();
            }
        });
        View view4 = Utils.findRequiredView(rootView, R.id.iv_back, "method 'onCLickIvBack'");
        this.view4 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onCLickIvBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A non-null activity marks the bindings as live, and nulling it here makes a repeat call
        // reach the throw.
        if (this.activity != null) {
            this.activity = null;
            // Clearing each listener stops the views from keeping the activity alive through the
            // anonymous listeners that capture it.
            this.view.setOnClickListener(null);
            this.view = null;
            this.view2.setOnClickListener(null);
            this.view2 = null;
            this.view3.setOnClickListener(null);
            this.view3 = null;
            this.view4.setOnClickListener(null);
            this.view4 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
