/*
 * Calls clickBack on the bound activity when a click passes the debounce of
 * DebouncingOnClickListener, which drops rapid repeat clicks; the view argument is unused.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ArResultActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
  public final ArResultActivity activity;

  public ArResultActivity_ViewBinding$BackClickListener(ArResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view) {
    activity.clickBack();
  }
}
