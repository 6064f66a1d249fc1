package com.calvinia.cartoon.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Splash screen binding with a static image, an ad container and a SurfaceView.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatic;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final SurfaceView sv;

  /**
   * All four references are stored unchanged, and none is checked for null.
   */
  public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStatic,
      @NonNull RelativeLayout rlAd, @NonNull SurfaceView sv) {
    this.rootView = rootView;
    this.ivStatic = ivStatic;
    this.rlAd = rlAd;
    this.sv = sv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
