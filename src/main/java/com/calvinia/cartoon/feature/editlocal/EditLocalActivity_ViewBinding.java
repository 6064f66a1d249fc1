/*
 * Looks up five required views in source and gives each a debouncing listener that forwards to a
 * method of target. The views are kept in fields so that unbind, which may run only once, can
 * detach the listeners and drop the views.
 */
package com.calvinia.cartoon.feature.editlocal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

/**
 * Wires the local editor's top-bar buttons (back, canvas, eraser, save, VIP) to their click
 * handlers on the target and releases them again in unbind.
 */
public class EditLocalActivity_ViewBinding implements Unbinder {
    public EditLocalActivity target;
    public View ivBackView;
    public View ivCanvasView;
    public View ivEraserView;
    public View ivSaveView;
    public View ivVipView;

    @UiThread
    public EditLocalActivity_ViewBinding(final EditLocalActivity target, View source) {
        this.target = target;
        // The method references capture target now, so the views call into the activity until
        // unbind clears their listeners.
        ivBackView = bind(source, R.id.iv_back, "method 'onClickIvBack'", target::onClickIvBack);
        ivCanvasView = bind(source, R.id.iv_canvas, "method 'onClickIvCanvas'", target::onClickIvCanvas);
        ivEraserView = bind(source, R.id.iv_eraser, "method 'onClickIvEraser'", target::onClickIvEraser);
        ivSaveView = bind(source, R.id.iv_save, "method 'onClickIvSave'", target::onClickIvSave);
        ivVipView = bind(source, R.id.iv_vip, "method 'onClickIvVip'", target::onClickIvVip);
    }

    /**
     * who is the text findRequiredView puts in its error when the id is missing from source.
     */
    private static View bind(View source, int id, String who, final Runnable click) {
        View view = Utils.findRequiredView(source, id, who);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                click.run();
            }
        });
        return view;
    }

    @Override
    @CallSuper
    public void unbind() {
        // Fails fast on a second call, when the view fields below are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // The loop reads the view fields, so the listeners must be cleared before the fields are
        // nulled.
        for (View view : new View[]{ivBackView, ivCanvasView, ivEraserView, ivSaveView, ivVipView}) {
            view.setOnClickListener(null);
        }
        ivBackView = ivCanvasView = ivEraserView = ivSaveView = ivVipView = null;
    }
}
