/*
 * Binds four required views of the head-editing screen (watermark, back, pro and save) to click
 * listeners that each call one method on the activity. It keeps both the activity and the views so
 * that unbind can detach them later. Build it once with the activity and its root view, then call
 * unbind exactly once.
 */
package com.calvinia.cartoon.feature.edithead;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EditHeadActivity_ViewBinding implements Unbinder {
  public EditHeadActivity target;

  public View watermarkView;

  public View backView;

  public View vipView;

  public View saveView;

  @UiThread
  public EditHeadActivity_ViewBinding(final EditHeadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the string is used only to name
    // the target method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_watermark, "method 'onClickWatermark'");
    watermarkView = view;
    view.setOnClickListener(new EditHeadActivity_ViewBinding$WatermarkClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickIvBack'");
    backView = view;
    view.setOnClickListener(new EditHeadActivity_ViewBinding$BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'clickIvPro'");
    vipView = view;
    view.setOnClickListener(new EditHeadActivity_ViewBinding$VipClickListener(target));
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'clickIvSave'");
    saveView = view;
    view.setOnClickListener(new EditHeadActivity_ViewBinding$SaveClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    // A second unbind fails here instead of reaching the view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the views from holding a listener that points back at the
    // activity.
    watermarkView.setOnClickListener(null);
    watermarkView = null;
    backView.setOnClickListener(null);
    backView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
