/*
 * Connects seven views of DoubleAlbumActivity's layout to its click handlers through ButterKnife.
 * The constructor looks up each view in source by id, keeps it in a field and gives it a
 * DebouncingOnClickListener that calls the matching activity method. unbind later uses those
 * fields to detach every listener and drop the references, and it may run only once.
 */
package com.calvinia.cartoon.feature.zendara.doubletemplate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class DoubleAlbumActivity_ViewBinding implements Unbinder {
  public DoubleAlbumActivity activity;

  public View viewClickMask;

  public View btnRecent;

  public View btnFace;

  public View btnRec;

  public View btnCelebs;

  public View ivBack;

  public View ivQuestionnaire;

  @UiThread
  public DoubleAlbumActivity_ViewBinding(final DoubleAlbumActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is not found under source. The quoted method name goes
    // into that error to say which binding needed the view.
    view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
    viewClickMask = view;
    // DebouncingOnClickListener suppresses a repeat click that is delivered before the previous
    // click has been handled. The other six views follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the final activity parameter, not the field, so it keeps calling the
        // activity until unbind removes the listener.
        activity.onClickViewClickMask();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recent, "method 'onClickBtnRecent'");
    btnRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBtnRecent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClickBtnFace'");
    btnFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBtnFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rec, "method 'onClickBtnRec'");
    btnRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBtnRec();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_celebs, "method 'onClickBtnCelebs'");
    btnCelebs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickBtnCelebs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
    ivQuestionnaire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickIvQuestionnaire();
      }
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    // A second unbind finds activity already null and throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Removing each listener releases the activity reference that the listener captured. The view
    // fields are then nulled so this object no longer holds the views.
    viewClickMask.setOnClickListener(null);
    viewClickMask = null;
    btnRecent.setOnClickListener(null);
    btnRecent = null;
    btnFace.setOnClickListener(null);
    btnFace = null;
    btnRec.setOnClickListener(null);
    btnRec = null;
    btnCelebs.setOnClickListener(null);
    btnCelebs = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    ivQuestionnaire.setOnClickListener(null);
    ivQuestionnaire = null;
  }
}
