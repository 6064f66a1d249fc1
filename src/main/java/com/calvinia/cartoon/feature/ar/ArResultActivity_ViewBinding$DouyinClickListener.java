/*
 * Calls onClickDouyin on the bound activity for each click that passes the debounce inherited from
 * DebouncingOnClickListener; the clicked view itself is not used.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ArResultActivity_ViewBinding$DouyinClickListener extends DebouncingOnClickListener {
  public final ArResultActivity activity;

  public ArResultActivity_ViewBinding$DouyinClickListener(ArResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view) {
    activity.onClickDouyin();
  }
}
