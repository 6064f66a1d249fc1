/*
 * Calls FaceBreederAlbumActivity.onClickIvQuestionnaire for each click that the ButterKnife
 * debouncing superclass lets through, without using the view argument.
 */
package com.calvinia.cartoon.feature.facebreeder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class QuestionnaireClickListener extends DebouncingOnClickListener {
  public final FaceBreederAlbumActivity activity;

  public QuestionnaireClickListener(FaceBreederAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickIvQuestionnaire();
  }
}
