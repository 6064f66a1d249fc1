/*
 * Routes each click that passes the debouncing superclass to
 * FaceBreederAlbumActivity.onClickRlGetMore; the clicked view argument is not used.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GetMoreClickListener extends DebouncingOnClickListener {
  public final FaceBreederAlbumActivity activity;

  public GetMoreClickListener(FaceBreederAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickRlGetMore();
  }
}
