/*
 * Debounced click listener that forwards each accepted click to the held activity's clickIvUpload;
 * the view binding attaches it to the upload button.
 */
package com.calvinia.cartoon.feature.mbti;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UploadClickListener extends DebouncingOnClickListener {
  public final MBTIToAlbumActivity activity;

  public UploadClickListener(MBTIToAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.clickIvUpload();
  }
}
