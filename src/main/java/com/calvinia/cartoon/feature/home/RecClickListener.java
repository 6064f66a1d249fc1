/*
 * Debounced listener that sends each accepted click on its view to
 * AiEffectsAlbumActivity.onClickBtnRec, whichever view fired it.
 */
package com.calvinia.cartoon.feature.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RecClickListener extends DebouncingOnClickListener {
  public final AiEffectsAlbumActivity activity;

  public RecClickListener(AiEffectsAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickBtnRec();
  }
}
