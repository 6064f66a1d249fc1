/*
 * Calls FaceBreederAlbumActivity.onClickBtnCelebs for each click the debouncing superclass passes
 * on; which view was clicked is not used.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CelebsClickListener extends DebouncingOnClickListener {
  public final FaceBreederAlbumActivity activity;

  public CelebsClickListener(FaceBreederAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickBtnCelebs();
  }
}
