/*
 * Routes a debounced click to onClickIvShare of the stored activity; the clicked view is not
 * passed on, so the handler cannot tell which view fired.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ArResultActivity_ViewBinding$IvShareClickListener extends DebouncingOnClickListener {
  public final ArResultActivity activity;

  public ArResultActivity_ViewBinding$IvShareClickListener(ArResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view) {
    activity.onClickIvShare();
  }
}
