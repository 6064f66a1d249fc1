/*
 * Bundles the views of an MBTI result screen, including a FrameLayout container, a MyImageView for
 * the result, two TabBoldTextView labels and a RenderSurfaceView. The constructor stores every
 * reference in a final field in one pass, and getRoot returns the outer RelativeLayout. Nothing is
 * derived from the views; the class only keeps the references together for callers.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.RenderSurfaceView;
import com.calvinia.cartoon.view.TabBoldTextView;

public final class ActivityMbtiResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * The only FrameLayout here, a container whose children this binding does not hold.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final MyImageView resultImageView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * nameTextView and typeTextView are both TabBoldTextView, so the type alone does not separate
   * them; choose by field name.
   */
  @NonNull
  public final TabBoldTextView nameTextView;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final TabBoldTextView typeTextView;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RenderSurfaceView renderSurfaceView;

  /**
   * Takes fourteen views in field order. Eight of the parameters are RelativeLayout, so argument
   * position is the only thing tying each of those to its field.
   */
  public ActivityMbtiResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull FrameLayout frameContainer,
      @NonNull ImageView shareImageView, @NonNull MyImageView resultImageView,
      @NonNull RelativeLayout bottomLayout, @NonNull TabBoldTextView nameTextView,
      @NonNull RelativeLayout closeLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout saveLayout, @NonNull TabBoldTextView typeTextView,
      @NonNull RelativeLayout shareLayout, @NonNull RelativeLayout topLayout,
      @NonNull RenderSurfaceView renderSurfaceView) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.frameContainer = frameContainer;
    this.shareImageView = shareImageView;
    this.resultImageView = resultImageView;
    this.bottomLayout = bottomLayout;
    this.nameTextView = nameTextView;
    this.closeLayout = closeLayout;
    this.contentLayout = contentLayout;
    this.saveLayout = saveLayout;
    this.typeTextView = typeTextView;
    this.shareLayout = shareLayout;
    this.topLayout = topLayout;
    this.renderSurfaceView = renderSurfaceView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
