/*
 * Holds nine views of the privivia screen, set once by the constructor from seventeen positional
 * arguments. The class has no inflate or bind method, so the caller supplies every view in order.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.privivia.dispersion.view.CircleView;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ActivityPriviViaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CircleView circleViewLeft;

  @NonNull
  public final CircleView circleViewRight;

  @NonNull
  public final TouchEventTranView touchEventView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RenderSurfaceView renderView;

  @NonNull
  public final TextView textLabel;

  /**
   * The field bottomLayout is filled from renderContainer, not from the parameter named
   * bottomLayout. That parameter is discarded along with ctr, okText, progress, rcl,
   * relativeLayout, relativeLayouts and str. layoutBottom and line become circleViewLeft and
   * circleViewRight, list becomes touchEventView, maskView becomes frameContainer and pathText
   * becomes imageView.
   */
  public ActivityPriviViaBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout bottomLayout, @NonNull ConstraintLayout ctr,
      @NonNull CircleView layoutBottom, @NonNull CircleView line,
      @NonNull TouchEventTranView list, @NonNull FrameLayout maskView,
      @NonNull ImageView okText, @NonNull ImageView pathText, @NonNull ImageView progress,
      @NonNull ViewStub rcl, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayouts, @NonNull RelativeLayout renderContainer,
      @NonNull RenderSurfaceView renderView,
      @NonNull TextView str, @NonNull TextView textLabel) {
    this.root = root;
    this.circleViewLeft = layoutBottom;
    this.circleViewRight = line;
    this.touchEventView = list;
    this.frameContainer = maskView;
    this.imageView = pathText;
    this.bottomLayout = renderContainer;
    this.renderView = renderView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
