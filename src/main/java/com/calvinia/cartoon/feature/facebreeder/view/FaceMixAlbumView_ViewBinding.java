/*
 * Connects five clickable views found in an inflated view tree to the matching click methods on a
 * FaceMixAlbumView, wrapping each in a DebouncingOnClickListener so rapid repeat taps are
 * filtered. The constructor looks up and wires the views, and unbind() later detaches every
 * listener and drops the stored references. The two calls must come in that order, and unbind may
 * run only once.
 */
package com.calvinia.cartoon.feature.facebreeder.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class FaceMixAlbumView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value is how a second unbind call is detected.
     */
    public FaceMixAlbumView target;

    /**
     * Each view reference is kept only so unbind() can remove its listener.
     */
    public View btnRecentView;

    public View btnFaceView;

    public View btnRecView;

    public View btnCelebsView;

    public View rlGetMoreView;

    @UiThread
    public FaceMixAlbumView_ViewBinding(final FaceMixAlbumView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the quoted method name only
        // labels that error message.
        view = Utils.findRequiredView(source, R.id.btn_recent, "method 'onClickBtnRecent'");
        btnRecentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnRecent();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClickBtnFace'");
        btnFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rec, "method 'onClickBtnRec'");
        btnRecView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnRec();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_celebs, "method 'onClickBtnCelebs'");
        btnCelebsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnCelebs();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_get_more, "method 'onClickRlGetMore'");
        rlGetMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRlGetMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call fails here before it can reach the view fields, which are already
        // null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the anonymous class that captured target, so later clicks
        // cannot reach an unbound target.
        btnRecentView.setOnClickListener(null);
        btnRecentView = null;
        btnFaceView.setOnClickListener(null);
        btnFaceView = null;
        btnRecView.setOnClickListener(null);
        btnRecView = null;
        btnCelebsView.setOnClickListener(null);
        btnCelebsView = null;
        rlGetMoreView.setOnClickListener(null);
        rlGetMoreView = null;
    }
}
