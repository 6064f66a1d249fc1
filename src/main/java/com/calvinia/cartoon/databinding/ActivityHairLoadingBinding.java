/*
 * Collects the views of the activity_hair_loading layout into typed fields. The inflate overloads
 * build the tree and delegate to bind, which requires twelve child views in a fixed order and
 * hands them all to the constructor. A missing view ends in an exception naming its id. The
 * constructor keeps ten of them as fields besides the root, so iv_muscle and rl_ad must exist in
 * the layout for bind to succeed even though no field gives access to them.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;
import com.calvinia.cartoon.cn.R;

/**
 * Binding for the hair loading screen.
 */
public final class ActivityHairLoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LottieAnimationView lavLoading;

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
   * The call in bind is positional, so this parameter order must match it exactly; ivMuscle and
   * rlAd have no matching field.
   */
  public ActivityHairLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ImageView ivBack, @NonNull ImageView ivMuscle,
      @NonNull LottieAnimationView lavLoading,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlAd, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlNative, @NonNull RelativeLayout rlTopBar,
      @NonNull NativeAdTemplateView templateView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.ivBack = ivBack;
    this.lavLoading = lavLoading;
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

  @NonNull
  public static ActivityHairLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHairLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root rather than parent; the explicit
    // addView attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hair_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHairLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the error path reports the id that
    // failed rather than an earlier one.
    missingId: {
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_muscle;
      ImageView ivMuscle = ViewBindings.findChildViewById(rootView, id);
      if (ivMuscle == null) {
        break missingId;
      }

      id = R.id.lav_loading;
      // The Lottie view goes through the same generic lookup; if lav_loading names a view of
      // another class, this assignment throws ClassCastException instead of reaching the
      // missing-view path.
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_native;
      RelativeLayout rlNative = ViewBindings.findChildViewById(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.template_view;
      NativeAdTemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeeded; the root must be a RelativeLayout or this
      // cast throws.
      return new ActivityHairLoadingBinding((RelativeLayout) rootView, adLayout, ivBack, ivMuscle,
          lavLoading, progress, rlAd, rlBanner, rlNative, rlTopBar, templateView, tvContent,
          tvTitle);
    }
    // A layout lacking iv_muscle fails here with a name ending in id/iv_muscle, even though the
    // binding exposes no field for that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
