/*
 * Binds three views of an EditServerActivity layout (iv_back, iv_vip and iv_save) to the target's
 * onClickIvBack, onClickIvVip and onClickIvSave through DebouncingOnClickListener. It keeps each
 * view so that unbind can later detach its listener. The constructor runs on the UI thread with
 * the inflated root as source, and unbind then clears the listeners and the references once.
 */
package com.calvinia.cartoon.feature.calvalor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EditServerActivity_ViewBinding implements Unbinder {
    public EditServerActivity target;
    public View ivBackView;
    public View ivVipView;
    public View ivSaveView;

    @UiThread
    public EditServerActivity_ViewBinding(final EditServerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the quoted method name goes
        // into that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onClickIvVip'");
        ivVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvVip();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickIvSave'");
        ivSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvSave();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target acts as the bound marker: it is nulled first, so a second unbind fails here
        // before it touches the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivVipView.setOnClickListener(null);
        ivVipView = null;
        ivSaveView.setOnClickListener(null);
        ivSaveView = null;
    }
}
