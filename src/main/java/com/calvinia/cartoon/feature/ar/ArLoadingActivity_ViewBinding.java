/*
 * Binds the loading screen's back icon to ArLoadingActivity.onClickIvBack through a debounced
 * listener; unbind detaches the listener and drops both references, and a second unbind throws.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class ArLoadingActivity_ViewBinding implements Unbinder {
    public ArLoadingActivity activity;
    public View backView;

    @UiThread
    public ArLoadingActivity_ViewBinding(final ArLoadingActivity activity, View view) {
        this.activity = activity;

        // Throws if iv_back is absent from the layout, naming onClickIvBack in the message.
        backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickIvBack'");
        backView.setOnClickListener(new BackClickListener(activity));
    }

    @CallSuper
    @Override
    public final void unbind() {
        // A null activity means unbind has already run, and without this check the listener below
        // would be cleared on a null field.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        backView.setOnClickListener(null);
        backView = null;
    }

    public static final class BackClickListener extends DebouncingOnClickListener {
        public final ArLoadingActivity activity;

        public BackClickListener(ArLoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void doClick(View view) {
            activity.onClickIvBack();
        }
    }
}
