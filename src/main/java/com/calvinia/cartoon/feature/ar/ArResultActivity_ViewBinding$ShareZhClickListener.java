/*
 * Forwards a debounced click to onClickShareZh on the activity passed at construction, ignoring
 * the clicked view; the activity reference is fixed for the listener's life.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ArResultActivity_ViewBinding$ShareZhClickListener extends DebouncingOnClickListener {
  public final ArResultActivity activity;

  public ArResultActivity_ViewBinding$ShareZhClickListener(ArResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view) {
    activity.onClickShareZh();
  }
}
