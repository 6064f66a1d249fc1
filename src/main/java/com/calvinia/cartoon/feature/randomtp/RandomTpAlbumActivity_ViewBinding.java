/*
 * ButterKnife binding that finds the seven clickable views by id and routes each click, through a
 * debouncing listener, to the matching onClick method of the activity. The constructor runs on the
 * UI thread and keeps the activity and the views. unbind reverses this by detaching every listener
 * and dropping every reference; a second unbind throws IllegalStateException.
 */
package com.calvinia.cartoon.feature.randomtp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class RandomTpAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  public RandomTpAlbumActivity activity;

  public View btnCelebs;

  public View ivQuestionnaire;

  public View btnFace;

  public View btnRec;

  public View btnRecent;

  public View ivBack;

  public View viewClickMask;

  @UiThread
  public RandomTpAlbumActivity_ViewBinding(RandomTpAlbumActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws if source lacks the id, and names the bound method in its message.
    view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
    viewClickMask = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so one tap reaches only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewClickMask();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recent, "method 'onClickBtnRecent'");
    btnRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnRecent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClickBtnFace'");
    btnFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rec, "method 'onClickBtnRec'");
    btnRec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnRec();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_celebs, "method 'onClickBtnCelebs'");
    btnCelebs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtnCelebs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
    ivQuestionnaire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickIvQuestionnaire();
      }
    });
  }

  /**
   * The activity is cleared first, so a repeat call fails at once. Each listener is then detached
   * before its view reference is dropped, so the views no longer call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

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
