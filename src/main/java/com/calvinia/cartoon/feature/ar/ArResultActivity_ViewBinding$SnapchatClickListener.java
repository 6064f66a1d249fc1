/*
 * Invokes onClickShareSnapchat on the activity captured in the constructor for each click that
 * DebouncingOnClickListener does not filter out as a rapid repeat; the view is ignored.
 */
package com.calvinia.cartoon.feature.ar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ArResultActivity_ViewBinding$SnapchatClickListener extends DebouncingOnClickListener {
  public final ArResultActivity activity;

  public ArResultActivity_ViewBinding$SnapchatClickListener(ArResultActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void doClick(View view) {
    activity.onClickShareSnapchat();
  }
}
