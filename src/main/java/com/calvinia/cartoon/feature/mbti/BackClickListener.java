/*
 * Debounced click listener that forwards each accepted click to the held activity's clickIvBack;
 * the view binding attaches it to the back button.
 */
package com.calvinia.cartoon.feature.mbti;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final MBTIToAlbumActivity activity;

  public BackClickListener(MBTIToAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickIvBack();
  }
}
