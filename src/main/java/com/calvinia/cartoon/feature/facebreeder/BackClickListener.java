/*
 * Forwards clicks accepted by the ButterKnife debounce to a screen's back handler (the album's and
 * the face-morph upload's onClickIvBack), ignoring the view that was clicked.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final Runnable onBack;

  public BackClickListener(Runnable onBack) {
    this.onBack = onBack;
  }

  @Override
  public final void doClick(View view) {
    onBack.run();
  }
}
