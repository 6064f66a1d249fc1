/*
 * Binds the activity_haircut_edit layout, whose fields include custom views for hair rendering, a
 * bottom panel, a bordered container and a mosaic background. bind looks up twenty-three child
 * views one at a time. It stops at the first absent id and throws with that id's resource name;
 * otherwise it hands all of them positionally to the constructor. The constructor keeps fifteen of
 * them as fields plus the root, so effect_name, iv_back, iv_save, left_img, rl_bottom, rl_middle,
 * rl_top_bar and smile_value must still exist for bind to succeed.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.haircut.bottompanel.HairEditBottomPanel;
import com.calvinia.cartoon.feature.haircut.render.HairFeatureRenderView;
import com.calvinia.cartoon.view.EditBorderFrameLayout;
import com.calvinia.cartoon.view.MosaicBackgroundView;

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

  /**
   * Typed as plain View, so only View methods are available on it without a cast; leftFocusLine
   * below is the same.
   */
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
   * Several parameters share the ImageView or RelativeLayout type, so swapping two in the call
   * from bind would compile yet put views in the wrong fields; the eight arguments without a field
   * are dropped after the call.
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

  @NonNull
  public static ActivityHaircutEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHaircutEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; addView attaches it
    // afterwards and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_haircut_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** image2 is the top bar's back button (iv_back) and leftAdd its save button (iv_save). */
  @NonNull
  public static ActivityHaircutEditBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the constructor's parameter order, so the view reported is the earliest
    // absent one in that order, not necessarily the only one.
    missingId: {
      id = R.id.container_view;
      EditBorderFrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.effect_name;
      TextView effectName = ViewBindings.findChildViewById(rootView, id);
      if (effectName == null) {
        break missingId;
      }

      id = R.id.fl_effect;
      ConstraintLayout flEffect = ViewBindings.findChildViewById(rootView, id);
      if (flEffect == null) {
        break missingId;
      }

      id = R.id.hair_edit_view;
      // Custom views are returned through the same generic lookup; a view carrying hair_edit_view
      // but of another class fails with ClassCastException on this assignment rather than on the
      // missing-id path.
      HairFeatureRenderView hairEditView = ViewBindings.findChildViewById(rootView, id);
      if (hairEditView == null) {
        break missingId;
      }

      id = R.id.hair_main_bottom_panel;
      HairEditBottomPanel hairMainBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (hairMainBottomPanel == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_beauty;
      ImageView ivBeauty = ViewBindings.findChildViewById(rootView, id);
      if (ivBeauty == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView leftAdd = ViewBindings.findChildViewById(rootView, id);
      if (leftAdd == null) {
        break missingId;
      }

      id = R.id.iv_smile;
      ImageView ivSmile = ViewBindings.findChildViewById(rootView, id);
      if (ivSmile == null) {
        break missingId;
      }

      id = R.id.iv_thin;
      ImageView ivThin = ViewBindings.findChildViewById(rootView, id);
      if (ivThin == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.left_bottom_line;
      // Any widget with this id satisfies the lookup, since only View is required here.
      View leftBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomLine == null) {
        break missingId;
      }

      id = R.id.left_focus_line;
      View leftFocusLine = ViewBindings.findChildViewById(rootView, id);
      if (leftFocusLine == null) {
        break missingId;
      }

      id = R.id.mosaic_background_view;
      MosaicBackgroundView mosaicBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (mosaicBackgroundView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_beauty;
      RelativeLayout rlBeauty = ViewBindings.findChildViewById(rootView, id);
      if (rlBeauty == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      RelativeLayout rlMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rlMiddle == null) {
        break missingId;
      }

      id = R.id.rl_smile;
      RelativeLayout rlSmile = ViewBindings.findChildViewById(rootView, id);
      if (rlSmile == null) {
        break missingId;
      }

      id = R.id.rl_thin;
      RelativeLayout rlThin = ViewBindings.findChildViewById(rootView, id);
      if (rlThin == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.smile_value;
      TextView smileValue = ViewBindings.findChildViewById(rootView, id);
      if (smileValue == null) {
        break missingId;
      }

      id = R.id.tv_compare;
      TextView tvCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      // Arguments line up one for one with the lookups above; the root cast fails if the layout's
      // top element is not a RelativeLayout.
      return new ActivityHaircutEditBinding((RelativeLayout) rootView, containerView, effectName,
          flEffect, hairEditView, hairMainBottomPanel, image2, ivBeauty, leftAdd, ivSmile, ivThin,
          leftImg, ivType, leftBottomLine, leftFocusLine, mosaicBackgroundView, rlBottom, rlBeauty,
          rlMiddle, rlSmile, rlThin, rlTopBar, smileValue, tvCompare);
    }
    // If smile_value is absent while every earlier view exists, id was last set to
    // R.id.smile_value and the message ends in id/smile_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
