/*
 * Holds the views of the local upload screen. inflate builds activity_edit_local_upload with no
 * parent, looks up eleven children with findViewById, and passes them with the root to the
 * constructor, which keeps nine of them. An id absent from the layout yields null from
 * findViewById rather than an exception.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;
import com.calvinia.cartoon.cn.R;

/**
 * Binding for the local upload screen. The Lottie view and the second RelativeLayout argument are
 * not kept.
 */
public final class ActivityEditLocalUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * relativeLayoutD, relativeLayoutE and relativeLayoutF hold rl_center, rl_loading and rl_native
   * when built by inflate.
   */
  @NonNull
  public final RelativeLayout relativeLayoutD;

  @NonNull
  public final RelativeLayout relativeLayoutE;

  @NonNull
  public final RelativeLayout relativeLayoutF;

  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final TextView tvLoadingTitle;

  @NonNull
  public final TextView tvLoadingTip;

  /**
   * Views arrive by position. inflate fills them from container, iv_back, animation_view,
   * progress_bar, rl_top_bar, rl_center, rl_loading, rl_native, template_view, tv_loading_title
   * and tv_loading_tip. The animation_view and rl_top_bar views land on lottie and
   * relativeLayouts, which are not stored.
   */
  public ActivityEditLocalUploadBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView first,
      @NonNull LottieAnimationView lottie, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayouts, @NonNull RelativeLayout relativeLayoutd,
      @NonNull RelativeLayout relativeLayoute, @NonNull RelativeLayout relativeLayoutF,
      @NonNull NativeAdTemplateView nativeAdView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    // container holds the argument named relativeLayout. relativeLayouts is skipped.
    this.container = relativeLayout;
    this.ivBack = first;
    this.progressBar = progressBar;
    this.relativeLayoutD = relativeLayoutd;
    this.relativeLayoutE = relativeLayoute;
    this.relativeLayoutF = relativeLayoutF;
    this.nativeAdView = nativeAdView;
    this.tvLoadingTitle = titleText;
    this.tvLoadingTip = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditLocalUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. The
    // cast that follows needs the layout's root to be a RelativeLayout, or it throws
    // ClassCastException.
    View root = inflater.inflate(R.layout.activity_edit_local_upload, null, false);
    // The layout holds every view, so no lookup can miss.
    return new ActivityEditLocalUploadBinding((RelativeLayout) root, root.findViewById(R.id.container),
        root.findViewById(R.id.iv_back), root.findViewById(R.id.animation_view),
        root.findViewById(R.id.progress_bar), root.findViewById(R.id.rl_top_bar),
        root.findViewById(R.id.rl_center), root.findViewById(R.id.rl_loading),
        root.findViewById(R.id.rl_native), root.findViewById(R.id.template_view),
        root.findViewById(R.id.tv_loading_title), root.findViewById(R.id.tv_loading_tip));
  }
}
