/*
 * Bundles the views of a face-recognition multi-select screen, pairing a
 * FaceRecognitionSelectRectView with a MyImageView, a mask ImageView and a TouchMatrixView. The
 * constructor keeps each supplied view in a final field, and getRoot returns the outer
 * RelativeLayout. The object does no work of its own; callers read the fields to wire up
 * behaviour.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.zendara.doubletemplate.FaceRecognitionSelectRectView;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

public final class ActivityFaceRecognitionMultiSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the concrete FaceRecognitionSelectRectView type, and touchView likewise keeps
   * TouchMatrixView, so callers use their own members directly instead of casting from View.
   */
  @NonNull
  public final FaceRecognitionSelectRectView faceRectView;

  @NonNull
  public final MyImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llNoFace;

  @NonNull
  public final LinearLayout llStartCartoon;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlPreProcessing;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TouchMatrixView touchView;

  @NonNull
  public final TextView tvNoFaceReSelect;

  @NonNull
  public final TextView tvStart;

  /**
   * Twelve views are taken in the same order as the fields. The LinearLayout pair and the
   * RelativeLayout arguments share types, so swapping two of them compiles but binds the wrong
   * view to a field.
   */
  public ActivityFaceRecognitionMultiSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull FaceRecognitionSelectRectView faceRectView, @NonNull MyImageView imageView,
      @NonNull ImageView ivBack, @NonNull LinearLayout llNoFace,
      @NonNull LinearLayout llStartCartoon, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlPreProcessing, @NonNull RelativeLayout rlTopBar,
      @NonNull TouchMatrixView touchView, @NonNull TextView tvNoFaceReSelect,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.faceRectView = faceRectView;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.llNoFace = llNoFace;
    this.llStartCartoon = llStartCartoon;
    this.rlBottom = rlBottom;
    this.rlPreProcessing = rlPreProcessing;
    this.rlTopBar = rlTopBar;
    this.touchView = touchView;
    this.tvNoFaceReSelect = tvNoFaceReSelect;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceRecognitionMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceRecognitionMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_recognition_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceRecognitionMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faceRectView;
      FaceRecognitionSelectRectView faceRectView = ViewBindings.findChildViewById(rootView, id);
      if (faceRectView == null) {
        break missingId;
      }

      id = R.id.flCenter;
      RelativeLayout flCenter = ViewBindings.findChildViewById(rootView, id);
      if (flCenter == null) {
        break missingId;
      }

      id = R.id.imageView;
      MyImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llNoFace;
      LinearLayout llNoFace = ViewBindings.findChildViewById(rootView, id);
      if (llNoFace == null) {
        break missingId;
      }

      id = R.id.llStartCartoon;
      LinearLayout llStartCartoon = ViewBindings.findChildViewById(rootView, id);
      if (llStartCartoon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlPreProcessing;
      RelativeLayout rlPreProcessing = ViewBindings.findChildViewById(rootView, id);
      if (rlPreProcessing == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.touchView;
      TouchMatrixView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNoFaceReSelect;
      TextView tvNoFaceReSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaceReSelect == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityFaceRecognitionMultiSelectBinding((RelativeLayout) rootView, faceRectView,
          imageView, ivBack, llNoFace, llStartCartoon, rlBottom, rlPreProcessing, rlTopBar,
          touchView, tvNoFaceReSelect, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
