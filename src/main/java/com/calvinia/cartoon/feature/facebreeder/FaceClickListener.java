/*
 * Routes each click accepted by the debouncing superclass to
 * FaceBreederAlbumActivity.onClickBtnFace, without using the clicked view.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FaceClickListener extends DebouncingOnClickListener {
  public final FaceBreederAlbumActivity activity;

  public FaceClickListener(FaceBreederAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickBtnFace();
  }
}
