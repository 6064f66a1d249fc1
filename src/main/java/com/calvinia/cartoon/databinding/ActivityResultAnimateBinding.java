/*
 * Holds typed references to a screen's views, among them a GIF view, a SurfaceView, a comparison
 * frame and several RelativeLayout rows. The public constructor is its only way in, so whoever
 * builds it must find the twenty-one child views and pass them with the root in order. Eleven are
 * kept as fields besides the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityResultAnimateBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCompare;

  @NonNull
  public final GifImageView giv;

  @NonNull
  public final ImageView ivAgain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final SurfaceView mSurfaceView;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlNormal;

  @NonNull
  public final RelativeLayout rlPrompt;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlSmile;

  /**
   * rlAll, ivAll, ivNormal, ivShare, scrollView and the five TextViews are accepted but not
   * stored, so they do not affect this object's fields.
   */
  public ActivityResultAnimateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAll, @NonNull FrameLayout flCompare, @NonNull GifImageView giv,
      @NonNull ImageView ivAll, @NonNull ImageView ivNormal, @NonNull ImageView ivAgain,
      @NonNull ImageView ivBack, @NonNull ImageView ivHand, @NonNull ImageView ivShare,
      @NonNull SurfaceView mSurfaceView, @NonNull RelativeLayout rlNext,
      @NonNull RelativeLayout rlNormal, @NonNull RelativeLayout rlPrompt,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlSmile,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tvAgain, @NonNull TextView tvAll,
      @NonNull TextView tvNext, @NonNull TextView tvNormal, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.flCompare = flCompare;
    this.giv = giv;
    this.ivAgain = ivAgain;
    this.ivBack = ivBack;
    this.ivHand = ivHand;
    this.mSurfaceView = mSurfaceView;
    this.rlNext = rlNext;
    this.rlNormal = rlNormal;
    this.rlPrompt = rlPrompt;
    this.rlShare = rlShare;
    this.rlSmile = rlSmile;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object passed as rootView; the binding never inflates or looks anything up
    // itself.
    return rootView;
  }
}
