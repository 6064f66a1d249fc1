/*
 * Wires seven views under the source view to CustomModelAlbumActivity's click methods through
 * debouncing listeners and keeps each view in a field so unbind can detach it. The constructor
 * does all lookups and wiring in one pass. Unbind clears the target first and then each listener
 * and field, in the same order as the constructor.
 */
package com.calvinia.cartoon.feature.custommodel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

/**
 * Binds CustomModelAlbumActivity's clickable views (AlbumActivity's and the Rec tab) to its click
 * handlers; unbind() must run once before the activity is discarded.
 */
public class CustomModelAlbumActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that as its already-cleared marker.
     */
    public CustomModelAlbumActivity target;

    public View viewClickMask;

    public View btnRecent;

    public View btnFace;

    public View btnCelebs;

    public View btnRec;

    public View ivBack;

    public View ivQuestionnaire;

    /**
     * Each view is looked up under source, stored, and given a DebouncingOnClickListener, which
     * drops a click that follows another too closely.
     */
    @UiThread
    public CustomModelAlbumActivity_ViewBinding(final CustomModelAlbumActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when no view with this id is under source; the string names the
        // handler in that error.
        view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
        viewClickMask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor's final parameter, not the field, so this call does not go
                // null with unbind; unbind removes the listener instead.
                target.onClickViewClickMask();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recent, "method 'onClickBtnRecent'");
        btnRecent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnRecent();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClickBtnFace'");
        btnFace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnFace();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_celebs, "method 'onClickBtnCelebs'");
        btnCelebs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnCelebs();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rec, "method 'onClickBtnRec'");
        btnRec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBtnRec();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
        ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
        ivQuestionnaire = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvQuestionnaire();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so the check above trips on any repeat call.
        target = null;

        // Removing the listener drops the anonymous class's hold on the activity; nulling the
        // field drops this binding's hold on the view.
        viewClickMask.setOnClickListener(null);
        viewClickMask = null;
        btnRecent.setOnClickListener(null);
        btnRecent = null;
        btnFace.setOnClickListener(null);
        btnFace = null;
        btnCelebs.setOnClickListener(null);
        btnCelebs = null;
        btnRec.setOnClickListener(null);
        btnRec = null;
        ivBack.setOnClickListener(null);
        ivBack = null;
        ivQuestionnaire.setOnClickListener(null);
        ivQuestionnaire = null;
    }
}
