/*
 * Debounced listener that sends each accepted click on its view to
 * AiEffectsAlbumActivity.onClickBtnCelebs, whichever view fired it.
 */
package com.calvinia.cartoon.feature.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CelebsClickListener extends DebouncingOnClickListener {
  public final AiEffectsAlbumActivity activity;

  public CelebsClickListener(AiEffectsAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickBtnCelebs();
  }
}
