package com.calvinia.cartoon.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.editlocal.eraser.view.CircleColorView;
import com.calvinia.cartoon.feature.editlocal.eraser.view.MagnifierView;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;
import com.calvinia.cartoon.view.FreeCanvasSizeView;
import com.calvinia.cartoon.view.MosaicBackgroundView;

/**
 * Binding for the local edit screen. Two ImageViews, one RelativeLayout and both ViewStubs are
 * accepted but not stored.
 */
public final class ActivityEditLocalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout relativeLayoutB;

  @NonNull
  public final ConstraintLayout constraintC;

  @NonNull
  public final FeatureRenderView featureRenderView;

  @NonNull
  public final FrameLayout frameLayoutE;

  @NonNull
  public final FrameLayout frameLayoutF;

  @NonNull
  public final FreeCanvasSizeView freeCanvasView;

  @NonNull
  public final ImageView imageViewH;

  @NonNull
  public final ImageView imageViewI;

  @NonNull
  public final ImageView imageViewJ;

  @NonNull
  public final MagnifierView magnifierView;

  @NonNull
  public final MosaicBackgroundView mosaicView;

  @NonNull
  public final CircleColorView circleColorFirst;

  @NonNull
  public final CircleColorView circleColorSecond;

  @NonNull
  public final RelativeLayout relativeLayoutO;

  @NonNull
  public final RelativeLayout relativeLayoutP;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView textView;

  public ActivityEditLocalBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout releativeLayoutB, @NonNull ConstraintLayout constraintz,
      @NonNull FeatureRenderView featureRenderView, @NonNull FrameLayout frameLayoutE,
      @NonNull FrameLayout frameLayoutF, @NonNull FreeCanvasSizeView bottomLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView imageViewH, @NonNull ImageView imageViewI, @NonNull ImageView imageViewJ,
      @NonNull MagnifierView magnifierView,
      @NonNull MosaicBackgroundView mosaicView, @NonNull CircleColorView circleColorFirst,
      @NonNull CircleColorView colSecond, @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayoutO,
      @NonNull RelativeLayout relativeLayoutP, @NonNull Space spaceView,
      @NonNull TextView textView, @NonNull ViewStub viewStub,
      @NonNull ViewStub viewStubSecond) {
    this.root = root;
    // relativeLayoutB comes from the argument spelled releativeLayoutB, and constraintC comes from
    // constraintz.
    this.relativeLayoutB = releativeLayoutB;
    this.constraintC = constraintz;
    this.featureRenderView = featureRenderView;
    this.frameLayoutE = frameLayoutE;
    this.frameLayoutF = frameLayoutF;
    // freeCanvasView holds the argument named bottomLayout, which is typed FreeCanvasSizeView.
    this.freeCanvasView = bottomLayout;
    this.imageViewH = imageViewH;
    this.imageViewI = imageViewI;
    this.imageViewJ = imageViewJ;
    this.magnifierView = magnifierView;
    this.mosaicView = mosaicView;
    this.circleColorFirst = circleColorFirst;
    // circleColorSecond holds the colSecond argument.
    this.circleColorSecond = colSecond;
    // The plain relativeLayout argument is dropped. relativeLayoutO and relativeLayoutP are the
    // two after it.
    this.relativeLayoutO = relativeLayoutO;
    this.relativeLayoutP = relativeLayoutP;
    this.spaceView = spaceView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
