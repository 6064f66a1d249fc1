/*
 * Connects the back, VIP and save buttons to their activity handlers when the binding is
 * constructed, and removes those listeners on unbind. Each listener is a DebouncingOnClickListener
 * that forwards to onClickIvBack, onClickIvVip or onClickIvSave, and the views it finds are kept
 * so unbind can detach them.
 */
package com.calvinia.cartoon.feature.calvalor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EditServerResultActivity_ViewBinding implements Unbinder {
  public EditServerResultActivity activity;

  public View viewIvBack;

  public View viewIvVip;

  public View viewIvSave;

  @UiThread
  public EditServerResultActivity_ViewBinding(final EditServerResultActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is not found under source; the string names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClickIvBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onClickIvVip'");
    viewIvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClickIvVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClickIvSave'");
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onClickIvSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since the first one clears activity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvVip.setOnClickListener(null);
    viewIvVip = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
  }
}
