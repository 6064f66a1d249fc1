/*
 * Bundles the views of an upload progress screen: a progress bar, a percent label, a tip label and
 * the layouts around them. The constructor stores each reference in a final field, and getRoot
 * returns the outer RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFaceMorphUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout uploadLayout;

  @NonNull
  public final TextView percentTextView;

  @NonNull
  public final TextView tipTextView;

  /**
   * Parameter order matches field order. The three RelativeLayout arguments after rootView look
   * the same to the compiler, so only their position decides which field each fills.
   */
  public ActivityFaceMorphUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cancelLayout, @NonNull ProgressBar uploadProgressBar,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout uploadLayout,
      @NonNull TextView percentTextView, @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.uploadProgressBar = uploadProgressBar;
    this.contentLayout = contentLayout;
    this.uploadLayout = uploadLayout;
    this.percentTextView = percentTextView;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
