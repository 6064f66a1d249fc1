/*
 * Links the back button's clicks to FaceBreederUploadActivity.onClickBack and removes that link
 * again on unbind.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class FaceBreederUploadActivity_ViewBinding implements Unbinder {
    public FaceBreederUploadActivity activity;

    public View backView;

    @UiThread
    public FaceBreederUploadActivity_ViewBinding(FaceBreederUploadActivity activity, View source) {
        this.activity = activity;

        View view;
        // findRequiredView throws when the layout has no iv_back view; the string names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        backView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so one tap opens one
        // dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickBack();
            }
        });
    }

    @CallSuper
    @Override
    public final void unbind() {
        // A second unbind throws, since the activity reference is already null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;


        // Clearing the listener drops its hold on the activity before the view reference is
        // released.
        backView.setOnClickListener(null);
        backView = null;
    }
}
