package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.haircut.bottompanel.HairEditBottomPanel;
import com.calvinia.cartoon.feature.haircut.render.HairFeatureRenderView;
import com.calvinia.cartoon.view.EditBorderFrameLayout;
import com.calvinia.cartoon.view.MosaicBackgroundView;

/**
 * Binding for the haircut edit screen, linking the render view, bottom panel and side option
 * buttons.
 */
public final class ActivityHaircutEditBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditBorderFrameLayout containerView;

  @NonNull
  public final ConstraintLayout flEffect;

  @NonNull
  public final HairFeatureRenderView hairEditView;

  @NonNull
  public final HairEditBottomPanel hairMainBottomPanel;

  @NonNull
  public final ImageView ivBeauty;

  @NonNull
  public final ImageView ivSmile;

  @NonNull
  public final ImageView ivThin;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final View leftBottomLine;

  @NonNull
  public final View leftFocusLine;

  @NonNull
  public final MosaicBackgroundView mosaicBackgroundView;

  @NonNull
  public final RelativeLayout rlBeauty;

  @NonNull
  public final RelativeLayout rlSmile;

  @NonNull
  public final RelativeLayout rlThin;

  @NonNull
  public final TextView tvCompare;

  /**
   * The long positional list must follow this exact order; two adjacent ImageView or
   * RelativeLayout arguments swapped in the call still compile but bind the wrong views.
   */
  public ActivityHaircutEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditBorderFrameLayout containerView, @NonNull TextView effectName,
      @NonNull ConstraintLayout flEffect, @NonNull HairFeatureRenderView hairEditView,
      @NonNull HairEditBottomPanel hairMainBottomPanel, @NonNull ImageView image2,
      @NonNull ImageView ivBeauty, @NonNull ImageView leftAdd, @NonNull ImageView ivSmile,
      @NonNull ImageView ivThin, @NonNull ImageView leftImg, @NonNull ImageView ivType,
      @NonNull View leftBottomLine, @NonNull View leftFocusLine,
      @NonNull MosaicBackgroundView mosaicBackgroundView, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlBeauty, @NonNull RelativeLayout rlMiddle,
      @NonNull RelativeLayout rlSmile, @NonNull RelativeLayout rlThin,
      @NonNull RelativeLayout rlTopBar, @NonNull TextView smileValue, @NonNull TextView tvCompare) {
    // Only the views assigned below are reachable afterwards; the other arguments go nowhere once
    // the constructor returns.
    this.rootView = rootView;
    this.containerView = containerView;
    this.flEffect = flEffect;
    this.hairEditView = hairEditView;
    this.hairMainBottomPanel = hairMainBottomPanel;
    this.ivBeauty = ivBeauty;
    this.ivSmile = ivSmile;
    this.ivThin = ivThin;
    this.ivType = ivType;
    this.leftBottomLine = leftBottomLine;
    this.leftFocusLine = leftFocusLine;
    this.mosaicBackgroundView = mosaicBackgroundView;
    this.rlBeauty = rlBeauty;
    this.rlSmile = rlSmile;
    this.rlThin = rlThin;
    this.tvCompare = tvCompare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
