/*
 * Calls FaceBreederAlbumActivity.onClickViewClickMask for each click that the ButterKnife
 * debouncing superclass lets through; the clicked view argument is not used.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewMaskClickListener extends DebouncingOnClickListener {
  public final FaceBreederAlbumActivity activity;

  public ViewMaskClickListener(FaceBreederAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickViewClickMask();
  }
}
