/*
 * Connects the upload screen's back button to clickIvBack through a debouncing click listener.
 * unbind() releases it and may run only once.
 */
package com.calvinia.cartoon.feature.edithead;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EditHeadUploadActivity_ViewBinding implements Unbinder {
    public EditHeadUploadActivity target;
    public View backView;

    @UiThread
    public EditHeadUploadActivity_ViewBinding(EditHeadUploadActivity target, View rootView) {
        this.target = target;
        View view;
        // Throws, quoting the description string, if iv_back is missing from rootView.
        view = Utils.findRequiredView(rootView, R.id.iv_back, "method 'clickIvBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIvBack();
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind() {
        // A second call throws because target is already null. Clearing the listener drops the
        // captured target reference that the view still holds.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
