/*
 * Debounced listener that sends each accepted click on its view to
 * AiEffectsAlbumActivity.onClickIvBack, whichever view fired it.
 */
package com.calvinia.cartoon.feature.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final AiEffectsAlbumActivity activity;

  public BackClickListener(AiEffectsAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickIvBack();
  }
}
