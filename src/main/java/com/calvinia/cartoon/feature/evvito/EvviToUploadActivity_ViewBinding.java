/*
 * Connects the back button of EvviToUploadActivity: the constructor finds iv_back in source and
 * routes its clicks to onClickIvBack through a listener that ignores rapid repeat taps. unbind
 * removes that listener and clears both references.
 */
package com.calvinia.cartoon.feature.evvito;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class EvviToUploadActivity_ViewBinding implements Unbinder {
  public EvviToUploadActivity target;

  public View viewIvBack;

  @UiThread
  public EvviToUploadActivity_ViewBinding(final EvviToUploadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickIvBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
