/*
 * Binds the activity_test_face_neck layout: a RelativeLayout root holding a face recognition
 * animation view, a photo frame with a custom image view, two preview images, two containers, a
 * neck SeekBar, a touch-driven matrix view, left and right neck buttons and text labels. inflate
 * loads that layout and passes the root to bind. bind looks up thirteen children by ID one after
 * another and returns a binding only when every lookup succeeds. The first failed lookup ends the
 * search and throws, naming that view's resource, so when several views are absent the order of
 * lookups decides which one is reported.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionAnimView;
import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.TouchMatrixView;

public final class ActivityTestFaceNeckBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as the app's FaceRecognitionAnimView, so bind fails if the layout puts another view
   * class under face_recognition_anim_view.
   */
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
  public final RelativeLayout rlBot;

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
   * tvTitle is accepted but not stored. Several RelativeLayout, ImageView and TextView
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
    this.rlBot = rlBot;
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

  @NonNull
  public static ActivityTestFaceNeckBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload inflates without a parent, so the root's layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestFaceNeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; passing false keeps the return value
    // the layout's own root rather than parent, which bind needs, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_test_face_neck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestFaceNeckBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps straight to the throw after this block, with id still set
    // to the ID that just failed.
    missingId: {
      id = R.id.face_recognition_anim_view;
      // findChildViewById is generic, so the declared type of the local sets the cast; a view of
      // another class under this ID fails with ClassCastException rather than returning null.
      FaceRecognitionAnimView faceRecognitionAnimView = ViewBindings.findChildViewById(rootView, id);
      if (faceRecognitionAnimView == null) {
        break missingId;
      }

      id = R.id.fl_photo;
      FrameLayout flPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      MyImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_show_face;
      ImageView ivShowFace = ViewBindings.findChildViewById(rootView, id);
      if (ivShowFace == null) {
        break missingId;
      }

      id = R.id.iv_show_neck;
      ImageView ivShowNeck = ViewBindings.findChildViewById(rootView, id);
      if (ivShowNeck == null) {
        break missingId;
      }

      id = R.id.rl_bot;
      RelativeLayout rlBot = ViewBindings.findChildViewById(rootView, id);
      if (rlBot == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.sb_neck;
      SeekBar sbNeck = ViewBindings.findChildViewById(rootView, id);
      if (sbNeck == null) {
        break missingId;
      }

      id = R.id.touch_matrix_view;
      TouchMatrixView touchMatrixView = ViewBindings.findChildViewById(rootView, id);
      if (touchMatrixView == null) {
        break missingId;
      }

      id = R.id.tv_btn_neck_left;
      TextView tvBtnNeckLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNeckLeft == null) {
        break missingId;
      }

      id = R.id.tv_btn_neck_right;
      TextView tvBtnNeckRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnNeckRight == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is checked like every other view, so a layout without it makes bind throw even
      // when all the other views are present.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so changing the layout's root type breaks here with
      // ClassCastException.
      return new ActivityTestFaceNeckBinding((RelativeLayout) rootView, faceRecognitionAnimView,
          flPhoto, ivPhoto, ivShowFace, ivShowNeck, rlBot, rlControl, sbNeck, touchMatrixView,
          tvBtnNeckLeft, tvBtnNeckRight, tvText, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so for example
    // an absent R.id.sb_neck is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
