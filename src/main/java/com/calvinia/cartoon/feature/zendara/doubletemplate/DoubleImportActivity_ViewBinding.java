/*
 * Connects five views of DoubleImportActivity's layout to its click handlers. The constructor
 * looks up each view by id, keeps it in a field and gives it a debouncing listener that forwards
 * to one handler method. unbind undoes this, so the views and listeners stop holding the activity.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class DoubleImportActivity_ViewBinding implements Unbinder {
    public DoubleImportActivity activity;
    public View backView;
    public View bottomView;
    public View changeLeftAndRightView;
    public View faceLeftView;
    public View faceRightView;

    /**
     * Utils.findRequiredView fails when an id is missing from source, and the quoted text names
     * the handler in that failure. Each view is stored before its listener is set.
     */
    @UiThread
    public DoubleImportActivity_ViewBinding(DoubleImportActivity target, View source) {
        this.activity = target;
        View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
        this.backView = backView;
        backView.setOnClickListener(new BackClickListener(target));
        View bottomView = Utils.findRequiredView(source, R.id.bt_start, "method 'onClickStart'");
        this.bottomView = bottomView;
        bottomView.setOnClickListener(new StartClickListener(target));
        View faceLeftView = Utils.findRequiredView(source, R.id.rl_left, "method 'onClickLeftFace'");
        this.faceLeftView = faceLeftView;
        faceLeftView.setOnClickListener(new LeftFaceClickListener(target));
        View faceRightView = Utils.findRequiredView(source, R.id.rl_right, "method 'onClickRightFace'");
        this.faceRightView = faceRightView;
        faceRightView.setOnClickListener(new RightFaceClickListener(target));
        View changeLeftAndRightView = Utils.findRequiredView(source, R.id.iv_change, "method 'onClickSwitchLeftAndRight'");
        this.changeLeftAndRightView = changeLeftAndRightView;
        changeLeftAndRightView.setOnClickListener(new SwitchClickListener(target));
    }

    /**
     * Can run only once: the activity field doubles as the bound flag, so a second call throws
     * IllegalStateException. The activity reference is cleared first, then each listener and view.
     */
    @Override
    @CallSuper
    public final void unbind() {
        DoubleImportActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.bottomView.setOnClickListener(null);
        this.bottomView = null;
        this.faceLeftView.setOnClickListener(null);
        this.faceLeftView = null;
        this.faceRightView.setOnClickListener(null);
        this.faceRightView = null;
        this.changeLeftAndRightView.setOnClickListener(null);
        this.changeLeftAndRightView = null;
    }
}
