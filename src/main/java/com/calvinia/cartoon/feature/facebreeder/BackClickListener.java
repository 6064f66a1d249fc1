/*
 * Forwards clicks accepted by the ButterKnife debounce to FaceBreederAlbumActivity.onClickIvBack,
 * ignoring the view that was clicked.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final FaceBreederAlbumActivity activity;

  public BackClickListener(FaceBreederAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickIvBack();
  }
}
