package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the personality gender choice screen with male, female and other options.
 */
public final class ActivityPersonalityGenderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout lFemale;

  @NonNull
  public final RelativeLayout lMale;

  @NonNull
  public final RelativeLayout lOther;

  @NonNull
  public final TextView tvGender;

  /**
   * Argument order differs from field order, so match callers to this signature, not to the field
   * list.
   */
  public ActivityPersonalityGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMaleCheck,
      @NonNull ImageView ivOtherCheck, @NonNull RelativeLayout lNext,
      @NonNull RelativeLayout lOtherGender, @NonNull RelativeLayout lFemale,
      @NonNull RelativeLayout lMale, @NonNull RelativeLayout lOther, @NonNull TextView tvGender,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.lFemale = lFemale;
    this.lMale = lMale;
    this.lOther = lOther;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
