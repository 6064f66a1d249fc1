/*
 * Calls onClickTiktok on the activity given at construction whenever the base listener's debounce
 * admits a click; the final field keeps that activity reachable until detached.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ArResultActivity_ViewBinding$TiktokClickListener extends DebouncingOnClickListener {
  public final ArResultActivity activity;

  public ArResultActivity_ViewBinding$TiktokClickListener(ArResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view) {
    activity.onClickTiktok();
  }
}
