/*
 * Holds a questionnaire dialog's text input, top and bottom areas, next label and title under a
 * RelativeLayout root. Nothing here inflates a layout or looks up views, so the caller must find
 * each view and pass it to the constructor.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogCelebsQuestionnaireBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final RelativeLayout rlBot;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  /**
   * rlBot and rlTop share a type and sit side by side, as do tvNext and tvTitle, so swapping
   * either pair compiles but binds the wrong view.
   */
  public DialogCelebsQuestionnaireBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvRoot, @NonNull EditText etQuestion, @NonNull ImageView ivPlaceholder,
      @NonNull RelativeLayout rlBot, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvNext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.rlBot = rlBot;
    this.rlTop = rlTop;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
