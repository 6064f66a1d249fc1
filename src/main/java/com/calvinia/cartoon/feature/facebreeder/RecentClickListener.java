/*
 * Forwards clicks that pass the ButterKnife superclass's repeat-click filter to
 * FaceBreederAlbumActivity.onClickBtnRecent; the view passed in is ignored.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RecentClickListener extends DebouncingOnClickListener {
  public final FaceBreederAlbumActivity activity;

  public RecentClickListener(FaceBreederAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickBtnRecent();
  }
}
