/*
 * Binds activity_personality_upload using field names that differ from the layout ids: container
 * is ad_layout, imageContainer is cl_center, imageView is iv_cover, progressBar is progress and
 * tvStatus is tv_content. inflate looks up twelve ids with unchecked findViewById calls and passes
 * them positionally. rl_ad is fetched but not kept.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;

import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

public final class ActivityPersonalityUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final NativeAdTemplateView templateView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters keep the layout ids' names while the fields use others, so a search by field name
   * will not find the matching argument; match by position instead.
   */
  public ActivityPersonalityUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ConstraintLayout clCenter,
      @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlAd, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlNative, @NonNull RelativeLayout rlTopBar,
      @NonNull NativeAdTemplateView templateView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = adLayout;
    this.imageContainer = clCenter;
    this.ivBack = ivBack;
    this.imageView = ivCover;
    this.progressBar = progress;
    this.rlBanner = rlBanner;
    this.rlNative = rlNative;
    this.rlTopBar = rlTopBar;
    this.templateView = templateView;
    this.tvStatus = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout_ attributes get no LayoutParams, and it is not
    // attached here.
    View root = inflater.inflate(R.layout.activity_personality_upload, null, false);
    // Each result is cast to its parameter type at this call; a missing id is passed on as null,
    // and a view of another class throws ClassCastException.
    return new ActivityPersonalityUploadBinding((RelativeLayout) root,
        root.findViewById(R.id.ad_layout), root.findViewById(R.id.cl_center),
        root.findViewById(R.id.iv_back), root.findViewById(R.id.iv_cover),
        root.findViewById(R.id.progress), root.findViewById(R.id.rl_ad),
        root.findViewById(R.id.rl_banner), root.findViewById(R.id.rl_native),
        root.findViewById(R.id.rl_top_bar), root.findViewById(R.id.template_view),
        root.findViewById(R.id.tv_content), root.findViewById(R.id.tv_title));
  }
}
