/*
 * Passes the clicked view on to clickHome of the bound activity, unlike the sibling listeners,
 * once DebouncingOnClickListener lets the click through its repeat-click filter.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ArResultActivity_ViewBinding$HomeClickListener extends DebouncingOnClickListener {
  public final ArResultActivity activity;

  public ArResultActivity_ViewBinding$HomeClickListener(ArResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view) {
    activity.clickHome(view);
  }
}
