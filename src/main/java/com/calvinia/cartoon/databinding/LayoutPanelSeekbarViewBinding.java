/*
 * Keeps references to a panel layout: a PanelMaskView, a PivotSeekbar and three TextViews, all
 * held by one root RelativeLayout and set once in the constructor.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.facebreeder.view.PanelMaskView;
import com.calvinia.cartoon.view.PivotSeekbar;

public final class LayoutPanelSeekbarViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PanelMaskView panelMaskView;

  @NonNull
  public final PivotSeekbar pivotSeekbar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Unlike the other bindings here, parameters follow the field declaration order; each final
   * reference is assigned exactly once, so the binding cannot be pointed at other views later.
   */
  public LayoutPanelSeekbarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PanelMaskView panelMaskView, @NonNull PivotSeekbar pivotSeekbar,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.panelMaskView = panelMaskView;
    this.pivotSeekbar = pivotSeekbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout passed as rootView, the view a caller attaches to its parent or
    // window.
    return rootView;
  }

  @NonNull
  public static LayoutPanelSeekbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPanelSeekbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_panel_seekbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPanelSeekbarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mask_view;
      PanelMaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.param_seekbar;
      PivotSeekbar paramSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (paramSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_min_value;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutPanelSeekbarViewBinding((RelativeLayout) rootView, maskView, paramSeekbar,
          tvMaxValue, tvMinValue, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
