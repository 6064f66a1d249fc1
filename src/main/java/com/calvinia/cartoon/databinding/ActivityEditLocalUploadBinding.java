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
 * Binding for the local upload screen. The first ImageView, the Lottie view and the second
 * RelativeLayout argument are not kept.
 */
public final class ActivityEditLocalUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout relativeLayoutB;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutD;

  @NonNull
  public final RelativeLayout relativeLayoutE;

  @NonNull
  public final RelativeLayout relativeLayoutF;

  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ActivityEditLocalUploadBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView first,
      @NonNull LottieAnimationView lottie, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayouts, @NonNull RelativeLayout relativeLayoutd,
      @NonNull RelativeLayout relativeLayoute, @NonNull RelativeLayout relativeLayoutF,
      @NonNull NativeAdTemplateView nativeAdView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    // relativeLayoutB holds the argument named relativeLayout. relativeLayouts is skipped.
    this.relativeLayoutB = relativeLayout;
    this.progressBar = progressBar;
    // relativeLayoutD and relativeLayoutE come from the lower-case relativeLayoutd and
    // relativeLayoute arguments.
    this.relativeLayoutD = relativeLayoutd;
    this.relativeLayoutE = relativeLayoute;
    this.relativeLayoutF = relativeLayoutF;
    this.nativeAdView = nativeAdView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
