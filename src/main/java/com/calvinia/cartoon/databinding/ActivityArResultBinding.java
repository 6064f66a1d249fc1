/*
 * Holds direct references to the views of the AR result screen under the ViewBinding contract. The
 * constructor only stores each view it is given. getRoot hands back the outer RelativeLayout,
 * which is the view a host shows. All nineteen references are final and marked non-null.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.ar.video.PlainVideoView;

import pl.droidsonroids.gif.GifImageView;

/**
 * A caller that reaches any child view through this object does so with no further lookups.
 */
public final class ActivityArResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final GifImageView gifGiv;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivResultImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llShareImageCn;

  @NonNull
  public final LinearLayout llShareImageEn;

  @NonNull
  public final RelativeLayout rlDouyinAr;

  @NonNull
  public final RelativeLayout rlIns;

  @NonNull
  public final RelativeLayout rlShareZhAr;

  @NonNull
  public final RelativeLayout rlSnapchat;

  @NonNull
  public final RelativeLayout rlTiktok;

  @NonNull
  public final RelativeLayout rlVideoContent;

  @NonNull
  public final RelativeLayout rlWeixinHy;

  @NonNull
  public final RelativeLayout rlWeixinPyqAr;

  @NonNull
  public final SeekBar seekbarArResult;

  @NonNull
  public final PlainVideoView videoView;

  /**
   * Arguments are taken in the same order as the fields are declared, and each is stored without
   * checks. Adding a view means a new final field, a new parameter and an assignment here.
   */
  public ActivityArResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTopBar, @NonNull FrameLayout flBottom,
      @NonNull GifImageView gifGiv, @NonNull ImageView ivPlay, @NonNull ImageView ivResultImage,
      @NonNull ImageView ivShare, @NonNull LinearLayout llShareImageCn,
      @NonNull LinearLayout llShareImageEn, @NonNull RelativeLayout rlDouyinAr,
      @NonNull RelativeLayout rlIns, @NonNull RelativeLayout rlShareZhAr,
      @NonNull RelativeLayout rlSnapchat, @NonNull RelativeLayout rlTiktok,
      @NonNull RelativeLayout rlVideoContent, @NonNull RelativeLayout rlWeixinHy,
      @NonNull RelativeLayout rlWeixinPyqAr,
      @NonNull SeekBar seekbarArResult, @NonNull PlainVideoView videoView) {
    // This same object is the one getRoot returns.
    this.rootView = rootView;
    this.rlTopBar = rlTopBar;
    this.flBottom = flBottom;
    this.gifGiv = gifGiv;
    this.ivPlay = ivPlay;
    this.ivResultImage = ivResultImage;
    this.ivShare = ivShare;
    this.llShareImageCn = llShareImageCn;
    this.llShareImageEn = llShareImageEn;
    this.rlDouyinAr = rlDouyinAr;
    this.rlIns = rlIns;
    this.rlShareZhAr = rlShareZhAr;
    this.rlSnapchat = rlSnapchat;
    this.rlTiktok = rlTiktok;
    this.rlVideoContent = rlVideoContent;
    this.rlWeixinHy = rlWeixinHy;
    this.rlWeixinPyqAr = rlWeixinPyqAr;
    this.seekbarArResult = seekbarArResult;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always returns the RelativeLayout passed first to the constructor.
    return rootView;
  }

  @NonNull
  public static ActivityArResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ar_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.gif_giv;
      GifImageView gifGiv = ViewBindings.findChildViewById(rootView, id);
      if (gifGiv == null) {
        break missingId;
      }

      id = R.id.iv_ar_home;
      ImageView ivArHome = ViewBindings.findChildViewById(rootView, id);
      if (ivArHome == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_result_image;
      ImageView ivResultImage = ViewBindings.findChildViewById(rootView, id);
      if (ivResultImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_share_image_cn;
      LinearLayout llShareImageCn = ViewBindings.findChildViewById(rootView, id);
      if (llShareImageCn == null) {
        break missingId;
      }

      id = R.id.ll_share_image_en;
      LinearLayout llShareImageEn = ViewBindings.findChildViewById(rootView, id);
      if (llShareImageEn == null) {
        break missingId;
      }

      id = R.id.rl_douyin_ar;
      RelativeLayout rlDouyinAr = ViewBindings.findChildViewById(rootView, id);
      if (rlDouyinAr == null) {
        break missingId;
      }

      id = R.id.rl_ins;
      RelativeLayout rlIns = ViewBindings.findChildViewById(rootView, id);
      if (rlIns == null) {
        break missingId;
      }

      id = R.id.rl_share_zh_ar;
      RelativeLayout rlShareZhAr = ViewBindings.findChildViewById(rootView, id);
      if (rlShareZhAr == null) {
        break missingId;
      }

      id = R.id.rl_snapchat;
      RelativeLayout rlSnapchat = ViewBindings.findChildViewById(rootView, id);
      if (rlSnapchat == null) {
        break missingId;
      }

      id = R.id.rl_tiktok;
      RelativeLayout rlTiktok = ViewBindings.findChildViewById(rootView, id);
      if (rlTiktok == null) {
        break missingId;
      }

      id = R.id.rl_video_content;
      RelativeLayout rlVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoContent == null) {
        break missingId;
      }

      id = R.id.rl_weixin_hy;
      RelativeLayout rlWeixinHy = ViewBindings.findChildViewById(rootView, id);
      if (rlWeixinHy == null) {
        break missingId;
      }

      id = R.id.rl_weixin_pyq_ar;
      RelativeLayout rlWeixinPyqAr = ViewBindings.findChildViewById(rootView, id);
      if (rlWeixinPyqAr == null) {
        break missingId;
      }

      id = R.id.seekbar_ar_result;
      SeekBar seekbarArResult = ViewBindings.findChildViewById(rootView, id);
      if (seekbarArResult == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlainVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityArResultBinding((RelativeLayout) rootView, rlTopBar, flBottom, gifGiv,
          ivPlay, ivResultImage, ivShare, llShareImageCn, llShareImageEn, rlDouyinAr, rlIns,
          rlShareZhAr, rlSnapchat, rlTiktok, rlVideoContent, rlWeixinHy, rlWeixinPyqAr,
          seekbarArResult, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
