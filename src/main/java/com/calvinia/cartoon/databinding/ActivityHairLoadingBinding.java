package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

/**
 * Binding for the hair loading screen; it is built only through its constructor, since it has no
 * inflate method.
 */
public final class ActivityHairLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final NativeAdTemplateView templateView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callers must pass every view in this order, including ones the binding does not keep as
   * fields.
   */
  public ActivityHairLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ImageView ivMuscle, @NonNull LottieAnimationView lavLoading,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlAd, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlNative, @NonNull RelativeLayout rlTopBar,
      @NonNull NativeAdTemplateView templateView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.progress = progress;
    this.rlBanner = rlBanner;
    this.rlNative = rlNative;
    this.rlTopBar = rlTopBar;
    this.templateView = templateView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
