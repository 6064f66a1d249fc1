/*
 * Bundles the views of an MBTI start screen: a logo image, an options LinearLayout, a
 * ConstraintLayout for content, a start layout and an ad tip label. Each is kept in a final field,
 * and getRoot returns the outer RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityMbtiStartBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Typed as ConstraintLayout, unlike the other containers here, so callers get its
   * constraint-specific API without a cast.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final TextView adTipTextView;

  // The last view is accepted but not kept.
  public ActivityMbtiStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logoImageView, @NonNull LinearLayout optionsLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout startLayout,
      @NonNull TextView adTipTextView, @NonNull TextView startTextView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.optionsLayout = optionsLayout;
    this.contentLayout = contentLayout;
    this.startLayout = startLayout;
    this.adTipTextView = adTipTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
