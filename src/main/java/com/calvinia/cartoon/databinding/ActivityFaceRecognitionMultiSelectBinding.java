/*
 * Bundles the views of a face-recognition multi-select screen, pairing a
 * FaceRecognitionSelectRectView with a MyImageView, a mask ImageView and a TouchMatrixView. The
 * constructor keeps each supplied view in a final field, and getRoot returns the outer
 * RelativeLayout. The object does no work of its own; callers read the fields to wire up
 * behaviour.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceRecognitionSelectRectView;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

public final class ActivityFaceRecognitionMultiSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the concrete FaceRecognitionSelectRectView type, and touchMatrixView likewise keeps
   * TouchMatrixView, so callers use their own members directly instead of casting from View.
   */
  @NonNull
  public final FaceRecognitionSelectRectView selectRectView;

  @NonNull
  public final MyImageView photoImageView;

  @NonNull
  public final ImageView maskImageView;

  @NonNull
  public final LinearLayout leftPanelLayout;

  @NonNull
  public final LinearLayout rightPanelLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout confirmLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TouchMatrixView touchMatrixView;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Twelve views are taken in the same order as the fields. The LinearLayout pair and the
   * RelativeLayout arguments share types, so swapping two of them compiles but binds the wrong
   * view to a field.
   */
  public ActivityFaceRecognitionMultiSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull FaceRecognitionSelectRectView selectRectView, @NonNull MyImageView photoImageView,
      @NonNull ImageView maskImageView, @NonNull LinearLayout leftPanelLayout,
      @NonNull LinearLayout rightPanelLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull RelativeLayout confirmLayout, @NonNull RelativeLayout toolbarLayout,
      @NonNull TouchMatrixView touchMatrixView, @NonNull TextView hintTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.selectRectView = selectRectView;
    this.photoImageView = photoImageView;
    this.maskImageView = maskImageView;
    this.leftPanelLayout = leftPanelLayout;
    this.rightPanelLayout = rightPanelLayout;
    this.bottomLayout = bottomLayout;
    this.confirmLayout = confirmLayout;
    this.toolbarLayout = toolbarLayout;
    this.touchMatrixView = touchMatrixView;
    this.hintTextView = hintTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
