/*
 * Connects eight views of the face breeder album screen to click handlers on
 * FaceBreederAlbumActivity, and later removes those connections. The constructor looks up each
 * view by id in source and stores it in a field. It then attaches a listener object that holds the
 * activity and calls one of the activity's onClick methods. unbind detaches every listener and
 * clears every field. Construct the binding before calling unbind, and call unbind at most once
 * per instance.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class FaceBreederAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null here as proof of an earlier call.
   */
  public FaceBreederAlbumActivity activity;

  public View viewClickMask;

  public View btnRecent;

  public View btnFace;

  public View btnRec;

  public View btnCelebs;

  public View ivBack;

  public View rlGetMore;

  public View ivQuestionnaire;

  @UiThread
  public FaceBreederAlbumActivity_ViewBinding(FaceBreederAlbumActivity target, View source) {
    this.activity = target;

    View view;
    // findRequiredView throws if source lacks the id and names the handler from the description
    // string, so a layout missing any of these views fails here instead of leaving a field null.
    view = Utils.findRequiredView(source, R.id.view_click_mask, "method 'onClickViewClickMask'");
    viewClickMask = view;
    view.setOnClickListener(new ViewMaskClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_recent, "method 'onClickBtnRecent'");
    btnRecent = view;
    view.setOnClickListener(new RecentClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_face, "method 'onClickBtnFace'");
    btnFace = view;
    view.setOnClickListener(new FaceClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_rec, "method 'onClickBtnRec'");
    btnRec = view;
    view.setOnClickListener(new RecClickListener(target));
    view = Utils.findRequiredView(source, R.id.btn_celebs, "method 'onClickBtnCelebs'");
    btnCelebs = view;
    view.setOnClickListener(new CelebsClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBack = view;
    view.setOnClickListener(new BackClickListener(target::onClickIvBack));
    view = Utils.findRequiredView(source, R.id.rl_get_more, "method 'onClickRlGetMore'");
    rlGetMore = view;
    view.setOnClickListener(new GetMoreClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
    ivQuestionnaire = view;
    view.setOnClickListener(new QuestionnaireClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    FaceBreederAlbumActivity target = this.activity;
    // A second call fails here before any view is touched, because the fields below were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Removing each listener drops the view's path to the activity, so a view that outlives the
    // screen no longer reaches it.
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
    rlGetMore.setOnClickListener(null);
    rlGetMore = null;
    ivQuestionnaire.setOnClickListener(null);
    ivQuestionnaire = null;
  }
}
