/*
 * Debounced listener for the click mask view that hands each accepted click to
 * AiEffectsAlbumActivity.onClickViewClickMask and ignores the view argument.
 */
package com.calvinia.cartoon.feature.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewClickMaskListener extends DebouncingOnClickListener {
  public final AiEffectsAlbumActivity activity;

  public ViewClickMaskListener(AiEffectsAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickViewClickMask();
  }
}
