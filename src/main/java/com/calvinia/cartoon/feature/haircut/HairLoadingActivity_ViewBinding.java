/*
 * Binds the back view of HairLoadingActivity so that a click reaches the activity's onClickIvBack
 * through a debounced listener. The view reference is kept so that unbind can detach the listener.
 * unbind must run exactly once, after construction.
 */
package com.calvinia.cartoon.feature.haircut;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class HairLoadingActivity_ViewBinding implements Unbinder {
  public HairLoadingActivity activity;

  public View backView;

  @UiThread
  public HairLoadingActivity_ViewBinding(HairLoadingActivity activity, View view) {
    this.activity = activity;

    // findRequiredView throws if iv_back is absent, so the constructor fails rather than leaving
    // backView null.
    View view1 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickIvBack'");
    backView = view1;
    view1.setOnClickListener(new BackClickListener(activity));
  }

  @Override
  @CallSuper
  public final void unbind() {
    // activity doubles as the "still bound" marker, so a second unbind call throws instead of
    // dereferencing backView, which is already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
