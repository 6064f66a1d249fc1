package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.pixel.view.DrawView;
import com.calvinia.cartoon.feature.pixel.view.MTCustomMediumFontTextView;

/**
 * Binds the coloring screen's root layout, its DrawView and its title text for ViewBinding.
 */
public final class ActivityColoringBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final MTCustomMediumFontTextView titleText;

  /**
   * Only the root, the draw view and the title are kept as fields.
   */
  public ActivityColoringBinding(@NonNull RelativeLayout rootView, @NonNull DrawView drawView,
      @NonNull MTCustomMediumFontTextView titleText, @NonNull View toolbarLayout) {
    this.rootView = rootView;
    this.drawView = drawView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root layout given to the constructor.
    return rootView;
  }
}
