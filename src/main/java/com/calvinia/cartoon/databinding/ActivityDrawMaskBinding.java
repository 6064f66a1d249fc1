/*
 * Holds three views of the draw mask screen: the root RelativeLayout, a FrameLayout and a
 * TextView, each set once by the constructor. The class has no inflate or bind method, so a caller
 * must find the views and pass them in.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.privivia.dispersion.view.CircleImageView;
import com.calvinia.cartoon.feature.privivia.dispersion.view.FixImageView;

public final class ActivityDrawMaskBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView textView;

  /**
   * Of the eighteen arguments only root, str and textPrimary are kept. str becomes frameLayout and
   * textPrimary becomes textView. Every other view is accepted and discarded.
   */
  public ActivityDrawMaskBinding(@NonNull RelativeLayout root, @NonNull ImageView backText,
      @NonNull FixImageView board, @NonNull RelativeLayout brushLayout,
      @NonNull RadioGroup brushSizeGroup, @NonNull RadioButton buttonFive,
      @NonNull RelativeLayout clear, @NonNull ImageView colorHintView,
      @NonNull CircleImageView colorItemOne, @NonNull CircleImageView colorItemTwo,
      @NonNull ImageView colorMore, @NonNull ImageView confirmText,
      @NonNull RelativeLayout eraser, @NonNull RelativeLayout operateLayout,
      @NonNull SeekBar pen, @NonNull RadioButton s, @NonNull FrameLayout str,
      @NonNull TextView textPrimary) {
    this.root = root;
    this.frameLayout = str;
    this.textView = textPrimary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
