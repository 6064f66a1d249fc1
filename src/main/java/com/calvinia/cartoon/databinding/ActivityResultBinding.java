/*
 * Holds typed references to a result screen's views. The public constructor is its only way in, so
 * a caller must locate thirty views and pass them with the root in constructor order. Twelve are
 * kept as fields besides the root: ten RelativeLayouts, a FrameLayout and two ImageViews.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed RelativeLayout here, unlike the ConstraintLayout cl taken by the personality result
   * binding.
   */
  @NonNull
  public final RelativeLayout cl;

  @NonNull
  public final FrameLayout flCompare;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlAgain;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlAnimate;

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
   * Many parameters share a type, so two ImageViews or RelativeLayouts passed in swapped order
   * still compile; callers must follow this exact sequence. ll, scrollView, all eight TextViews
   * and eight of the ImageViews are not stored.
   */
  public ActivityResultBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cl,
      @NonNull LinearLayout ll, @NonNull FrameLayout flCompare, @NonNull ImageView ivAgain,
      @NonNull ImageView ivAini1, @NonNull ImageView ivAini2, @NonNull ImageView ivAll,
      @NonNull ImageView ivBack, @NonNull ImageView ivHand, @NonNull ImageView ivNormal,
      @NonNull ImageView ivShare, @NonNull ImageView ivSmile, @NonNull ImageView ivSurprise,
      @NonNull RelativeLayout rlAgain, @NonNull RelativeLayout rlAll,
      @NonNull RelativeLayout rlAnimate, @NonNull RelativeLayout rlNext,
      @NonNull RelativeLayout rlNormal, @NonNull RelativeLayout rlPrompt,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlSmile,
      @NonNull HorizontalScrollView scrollView,
      @NonNull TextView tvAgain, @NonNull TextView tvAi, @NonNull TextView tvAll,
      @NonNull TextView tvHand, @NonNull TextView tvNext, @NonNull TextView tvNormal,
      @NonNull TextView tvShare, @NonNull TextView tvSmile) {
    this.rootView = rootView;
    this.cl = cl;
    this.flCompare = flCompare;
    this.ivAll = ivAll;
    this.ivBack = ivBack;
    this.rlAgain = rlAgain;
    this.rlAll = rlAll;
    this.rlAnimate = rlAnimate;
    this.rlNext = rlNext;
    this.rlNormal = rlNormal;
    this.rlPrompt = rlPrompt;
    this.rlShare = rlShare;
    this.rlSmile = rlSmile;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the object given as rootView; this class references no layout resource.
    return rootView;
  }

}
