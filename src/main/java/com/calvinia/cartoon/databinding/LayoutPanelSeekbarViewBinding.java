/*
 * Keeps references to a panel layout: a PanelMaskView, a PivotSeekbar and three TextViews, all
 * held by one root RelativeLayout and set once in the constructor.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

}
