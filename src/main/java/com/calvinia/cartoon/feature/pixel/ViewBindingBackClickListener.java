/*
 * Forwards a click on the back view to PixelLoadingActivity.onClickIvBack, with ButterKnife's
 * debouncing dropping repeat clicks that arrive before the first one is handled.
 */
package com.calvinia.cartoon.feature.pixel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewBindingBackClickListener extends DebouncingOnClickListener {
  public final PixelLoadingActivity activity;

  public ViewBindingBackClickListener(PixelLoadingActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View p0) {
    activity.onClickIvBack();
  }
}
