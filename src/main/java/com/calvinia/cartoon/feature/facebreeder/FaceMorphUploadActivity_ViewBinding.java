/*
 * Butter Knife view binding for the upload screen: the back icon's click is routed through a
 * debouncing listener to onClickIvBack. It keeps the target and the view until unbind clears both
 * and removes the listener.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class FaceMorphUploadActivity_ViewBinding implements Unbinder {

    public FaceMorphUploadActivity target;

    public View ivBackView;

    @UiThread
    public FaceMorphUploadActivity_ViewBinding(FaceMorphUploadActivity target, View source) {
        this.target = target;

        View view;
        // This throws if R.id.iv_back is missing from the layout. The string names the method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
        ivBackView = view;
        view.setOnClickListener(new BackClickListener(target::onClickIvBack));
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
