package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

/**
 * Binding for the personality upload screen, including the native ad template and progress bar.
 */
public final class ActivityPersonalityUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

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
   * rlBanner is stored here, so this binding, unlike the edit-server-upload one, exposes the
   * banner container.
   */
  public ActivityPersonalityUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ConstraintLayout clCenter,
      @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlAd, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlNative, @NonNull RelativeLayout rlTopBar,
      @NonNull NativeAdTemplateView templateView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.clCenter = clCenter;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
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
