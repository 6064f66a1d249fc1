/*
 * Wires the iv_back view to onClickIvBack for ButterKnife.bind(this). A DebouncingOnClickListener
 * drops rapid repeat taps, and unbind clears both the target and the listener.
 */
package com.calvinia.cartoon.feature.agemorph;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class AgeMorphUploadActivity_ViewBinding implements Unbinder {
    public AgeMorphUploadActivity target;

    public View viewIvBack;

    @UiThread
    public AgeMorphUploadActivity_ViewBinding(final AgeMorphUploadActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when iv_back is absent from source and uses the given
        // description in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIvBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
