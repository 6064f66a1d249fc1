/*
 * Bundles the views of a personal-privacy collection screen: a back image, three numbered
 * LinearLayout info blocks and an agree layout. The constructor stores them in final fields, and
 * getRoot returns the outer RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPersonalPrivacyCollectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * infoLayout1 to infoLayout3 are separate fields of one type. The constructor assigns them by
   * position, so the first LinearLayout argument always becomes infoLayout1.
   */
  @NonNull
  public final LinearLayout infoLayout1;

  @NonNull
  public final LinearLayout infoLayout2;

  @NonNull
  public final LinearLayout infoLayout3;

  @NonNull
  public final RelativeLayout agreeLayout;

  public ActivityPersonalPrivacyCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImageView, @NonNull LinearLayout infoLayout1,
      @NonNull LinearLayout infoLayout2, @NonNull LinearLayout infoLayout3,
      @NonNull RelativeLayout agreeLayout) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.infoLayout1 = infoLayout1;
    this.infoLayout2 = infoLayout2;
    this.infoLayout3 = infoLayout3;
    this.agreeLayout = agreeLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
