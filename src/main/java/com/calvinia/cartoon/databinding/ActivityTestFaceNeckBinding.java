package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * Binding for the face and neck screen: a photo frame, a touch matrix overlay, a neck SeekBar and
 * left and right buttons.
 */
public final class ActivityTestFaceNeckBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FaceRecognitionAnimView faceRecognitionAnimView;

  @NonNull
  public final FrameLayout flPhoto;

  @NonNull
  public final MyImageView ivPhoto;

  @NonNull
  public final ImageView ivShowFace;

  @NonNull
  public final ImageView ivShowNeck;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final SeekBar sbNeck;

  @NonNull
  public final TouchMatrixView touchMatrixView;

  @NonNull
  public final TextView tvBtnNeckLeft;

  @NonNull
  public final TextView tvBtnNeckRight;

  @NonNull
  public final TextView tvText;

  /**
   * rlBot and tvTitle are accepted but not stored. Several RelativeLayout, ImageView and TextView
   * parameters sit next to each other, so a swapped argument still compiles but binds the wrong
   * view.
   */
  public ActivityTestFaceNeckBinding(@NonNull RelativeLayout rootView,
      @NonNull FaceRecognitionAnimView faceRecognitionAnimView,
      @NonNull FrameLayout flPhoto, @NonNull MyImageView ivPhoto, @NonNull ImageView ivShowFace,
      @NonNull ImageView ivShowNeck, @NonNull RelativeLayout rlBot,
      @NonNull RelativeLayout rlControl, @NonNull SeekBar sbNeck,
      @NonNull TouchMatrixView touchMatrixView, @NonNull TextView tvBtnNeckLeft,
      @NonNull TextView tvBtnNeckRight, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.faceRecognitionAnimView = faceRecognitionAnimView;
    this.flPhoto = flPhoto;
    this.ivPhoto = ivPhoto;
    this.ivShowFace = ivShowFace;
    this.ivShowNeck = ivShowNeck;
    this.rlControl = rlControl;
    this.sbNeck = sbNeck;
    this.touchMatrixView = touchMatrixView;
    this.tvBtnNeckLeft = tvBtnNeckLeft;
    this.tvBtnNeckRight = tvBtnNeckRight;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
