/*
 * Connects seven views of AiEffectsAlbumActivity to the activity's click handlers. Each view is
 * looked up by id under the given root and gets its own debounced listener, which calls the
 * matching onClick method on the activity. The view references are kept as fields only so that
 * unbind can detach every listener and drop the references. The constructor must complete before
 * unbind is called, and unbind may run only once.
 */
package com.calvinia.cartoon.feature.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class AiEffectsAlbumActivity_ViewBinding implements Unbinder {
  public AiEffectsAlbumActivity activity;

  public View viewClickMask;

  public View btnRecent;

  public View btnFace;

  public View btnCelebs;

  public View ivBack;

  public View ivQuestionnaire;

  public View btnRec;

  @UiThread
  public AiEffectsAlbumActivity_ViewBinding(AiEffectsAlbumActivity activity, View view) {
    this.activity = activity;

    // The single local view1 is reassigned for each lookup. Each result is copied into its field
    // right away, so unbind can still reach all seven views.
    View view1 = Utils.findRequiredView(view, R.id.view_click_mask, "method 'onClickViewClickMask'");
    viewClickMask = view1;
    view1.setOnClickListener(new ViewClickMaskListener(activity));

    view1 = Utils.findRequiredView(view, R.id.btn_recent, "method 'onClickBtnRecent'");
    btnRecent = view1;
    view1.setOnClickListener(new RecentClickListener(activity));

    view1 = Utils.findRequiredView(view, R.id.btn_face, "method 'onClickBtnFace'");
    btnFace = view1;
    view1.setOnClickListener(new FaceClickListener(activity));

    view1 = Utils.findRequiredView(view, R.id.btn_celebs, "method 'onClickBtnCelebs'");
    btnCelebs = view1;
    view1.setOnClickListener(new CelebsClickListener(activity));

    view1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickIvBack'");
    ivBack = view1;
    // This resolves to this package's BackClickListener, which takes an AiEffectsAlbumActivity,
    // not the haircut package's class with the same name.
    view1.setOnClickListener(new BackClickListener(activity));

    view1 = Utils.findRequiredView(view, R.id.iv_questionnaire, "method 'onClickIvQuestionnaire'");
    ivQuestionnaire = view1;
    view1.setOnClickListener(new QuestionnaireClickListener(activity));

    view1 = Utils.findRequiredView(view, R.id.btn_rec, "method 'onClickBtnRec'");
    btnRec = view1;
    view1.setOnClickListener(new RecClickListener(activity));
  }

  @Override
  @CallSuper
  public final void unbind() {
    // activity is nulled first and serves as the bound flag, so a repeated unbind throws before
    // touching the view fields, which are already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Every listener is cleared before its field is nulled. After unbind, no view still holds a
    // listener that points back at the activity.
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
    ivQuestionnaire.setOnClickListener(null);
    ivQuestionnaire = null;
    btnRec.setOnClickListener(null);
    btnRec = null;
  }
}
