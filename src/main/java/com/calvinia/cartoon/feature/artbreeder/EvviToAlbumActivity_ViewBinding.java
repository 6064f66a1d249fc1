/*
 * Wires seven clickable views of the album screen to handler methods on the activity, and later
 * detaches them. The constructor finds each view by id in the source hierarchy and keeps it in a
 * field. It then gives the view a ButterKnife DebouncingOnClickListener that calls the matching
 * target method. unbind may run only once, after which the target and every listener are dropped.
 */
package com.calvinia.cartoon.feature.artbreeder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EvviToAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  public EvviToAlbumActivity target;

  public View viewClickMask;

  public View btnRecent;

  public View btnFace;

  public View btnCelebs;

  public View ivBack;

  public View rlGetMore;

  public View ivQuestionnaire;

  @UiThread
  public EvviToAlbumActivity_ViewBinding(EvviToAlbumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent from
    // source, so a layout without the view fails here, at bind time, rather than on a click.
    view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
    viewClickMask = view;
    // The debouncing listener drops rapid repeat taps instead of letting each one reach the
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewClickMask();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recent, "method 'onClickBtnRecent'");
    btnRecent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnRecent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClickBtnFace'");
    btnFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_celebs, "method 'onClickBtnCelebs'");
    btnCelebs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnCelebs();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_more, "method 'onClickRlGetMore'");
    rlGetMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRlGetMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
    ivQuestionnaire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvQuestionnaire();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first call has already nulled target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the constructor's target parameter, not this field, so
    // nulling the field alone would leave the views referencing the activity; clearing each
    // listener releases it.
    viewClickMask.setOnClickListener(null);
    viewClickMask = null;
    btnRecent.setOnClickListener(null);
    btnRecent = null;
    btnFace.setOnClickListener(null);
    btnFace = null;
    btnCelebs.setOnClickListener(null);
    btnCelebs = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    rlGetMore.setOnClickListener(null);
    rlGetMore = null;
    ivQuestionnaire.setOnClickListener(null);
    ivQuestionnaire = null;
  }
}
