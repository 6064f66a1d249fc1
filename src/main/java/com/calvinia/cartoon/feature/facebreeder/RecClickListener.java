/*
 * Sends clicks that survive the ButterKnife debounce to FaceBreederAlbumActivity.onClickBtnRec;
 * the view argument plays no part.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RecClickListener extends DebouncingOnClickListener {
  public final FaceBreederAlbumActivity activity;

  public RecClickListener(FaceBreederAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickBtnRec();
  }
}
