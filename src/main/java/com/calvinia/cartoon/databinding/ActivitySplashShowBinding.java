package com.calvinia.cartoon.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the splash variant that adds a logo and a skip label.
 */
public final class ActivitySplashShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStaticImg;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final SurfaceView sv;

  @NonNull
  public final TextView tvSkip;

  /**
   * All six arguments are stored. The two RelativeLayouts and two ImageViews share types, so
   * argument order matters.
   */
  public ActivitySplashShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivStaticImg, @NonNull RelativeLayout rlAd, @NonNull SurfaceView sv,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivStaticImg = ivStaticImg;
    this.rlAd = rlAd;
    this.sv = sv;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
