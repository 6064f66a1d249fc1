/*
 * Connects the iv_back view to PixelLoadingActivity's back handler through a debounced click
 * listener, and undoes that link on unbind. unbind works only once: a second call throws, because
 * target has already been cleared.
 */
package com.calvinia.cartoon.feature.pixel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvinia.cartoon.cn.R;

public class PixelLoadingActivity_ViewBinding implements Unbinder {
  public PixelLoadingActivity target;

  public View ivBackView;

  @UiThread
  public PixelLoadingActivity_ViewBinding(final PixelLoadingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickIvBack'");
    ivBackView = view;
    view.setOnClickListener(new ViewBindingBackClickListener(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    PixelLoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
