/*
 * Debounced click listener that forwards each accepted click on its view to
 * HairLoadingActivity.onClickIvBack, ignoring which view was clicked.
 */
package com.calvinia.cartoon.feature.haircut;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final HairLoadingActivity activity;

  public BackClickListener(HairLoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickIvBack();
  }
}
