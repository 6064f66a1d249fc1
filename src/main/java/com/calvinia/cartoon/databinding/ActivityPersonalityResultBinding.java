/*
 * Binds the activity_personality_result layout, including custom image, text and surface views.
 * inflate has no parent option and goes straight to bind. bind requires twenty-eight child views
 * in a fixed order and throws with the name of the first absent id. The rest, such as cl,
 * iv_again, l_screenshot and the title and average-age text views, have no field but must still be
 * present for bind to succeed.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.PersonalResultTopTextView;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ActivityPersonalityResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAge;

  @NonNull
  public final ImageView ivAnother;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MyImageView ivPhoto;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout lAge;

  /**
   * A PersonalResultTopTextView found under pt_age_back; ptGenderBack below is the same type under
   * pt_gender_back.
   */
  @NonNull
  public final PersonalResultTopTextView ptAgeBack;

  @NonNull
  public final RelativeLayout lAgeMain;

  @NonNull
  public final RelativeLayout lAvgAge;

  @NonNull
  public final RelativeLayout lGender;

  @NonNull
  public final RelativeLayout lSuperheroLeft;

  @NonNull
  public final PersonalResultTopTextView ptGenderBack;

  @NonNull
  public final RelativeLayout lGenderMain;

  /**
   * Found by id l_root beneath the top element, so it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout lRoot;

  /**
   * Holds the view with id m_render_view, which the constructor receives as mRenderView.
   */
  @NonNull
  public final RenderSurfaceView surfaceView;

  /**
   * Many ImageView and RelativeLayout arguments sit side by side, so the call in bind must keep
   * this exact order or views land in the wrong fields with no compile error.
   */
  public ActivityPersonalityResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView ivAgain, @NonNull ImageView ivAgeTemp,
      @NonNull ImageView ivAge, @NonNull ImageView ivAnother, @NonNull ImageView ivBack,
      @NonNull MyImageView ivPhoto, @NonNull ImageView ivShare, @NonNull ImageView ivShareAge,
      @NonNull ImageView ivShareGender, @NonNull ImageView ivSuperheroLeft,
      @NonNull RelativeLayout lAge, @NonNull PersonalResultTopTextView ptAgeBack,
      @NonNull RelativeLayout lScreenshot, @NonNull RelativeLayout lAgeMain,
      @NonNull RelativeLayout lAvgAge, @NonNull RelativeLayout lGender,
      @NonNull RelativeLayout lSuperheroLeft, @NonNull PersonalResultTopTextView ptGenderBack,
      @NonNull RelativeLayout lGenderMain, @NonNull RelativeLayout lRoot,
      @NonNull RenderSurfaceView mRenderView, @NonNull TextView tvAgeBack,
      @NonNull TextView tvAgeTitle, @NonNull TextView tvAvgAge, @NonNull TextView tvAvgAge2,
      @NonNull TextView tvGenderBack, @NonNull TextView tvGenderTitle) {
    // Only the sixteen views assigned below stay reachable through this binding.
    this.rootView = rootView;
    this.ivAge = ivAge;
    this.ivAnother = ivAnother;
    this.ivBack = ivBack;
    this.ivPhoto = ivPhoto;
    this.ivShare = ivShare;
    this.lAge = lAge;
    this.ptAgeBack = ptAgeBack;
    this.lAgeMain = lAgeMain;
    this.lAvgAge = lAvgAge;
    this.lGender = lGender;
    this.lSuperheroLeft = lSuperheroLeft;
    this.ptGenderBack = ptGenderBack;
    this.lGenderMain = lGenderMain;
    this.lRoot = lRoot;
    this.surfaceView = mRenderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityResultBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_personality_result, null, false);
    // There is no overload taking a parent, so the root is always created detached and its own
    // layout_ attributes get no LayoutParams until it is added somewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalityResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor's parameters after rootView; the first
    // failure breaks out, and later ids are never checked.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_again;
      ImageView ivAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivAgain == null) {
        break missingId;
      }

      id = R.id.iv_age_temp;
      ImageView ivAgeTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivAgeTemp == null) {
        break missingId;
      }

      id = R.id.iv_age;
      ImageView ivAge = ViewBindings.findChildViewById(rootView, id);
      if (ivAge == null) {
        break missingId;
      }

      id = R.id.iv_another;
      ImageView ivAnother = ViewBindings.findChildViewById(rootView, id);
      if (ivAnother == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // MyImageView is resolved through the same generic lookup, so a view under iv_photo of
      // another class throws ClassCastException on this line.
      MyImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_age;
      ImageView ivShareAge = ViewBindings.findChildViewById(rootView, id);
      if (ivShareAge == null) {
        break missingId;
      }

      id = R.id.iv_share_gender;
      ImageView ivShareGender = ViewBindings.findChildViewById(rootView, id);
      if (ivShareGender == null) {
        break missingId;
      }

      id = R.id.iv_superhero_left;
      ImageView ivSuperheroLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperheroLeft == null) {
        break missingId;
      }

      id = R.id.l_age;
      RelativeLayout lAge = ViewBindings.findChildViewById(rootView, id);
      if (lAge == null) {
        break missingId;
      }

      id = R.id.pt_age_back;
      PersonalResultTopTextView ptAgeBack = ViewBindings.findChildViewById(rootView, id);
      if (ptAgeBack == null) {
        break missingId;
      }

      id = R.id.l_screenshot;
      RelativeLayout lScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (lScreenshot == null) {
        break missingId;
      }

      id = R.id.l_age_main;
      RelativeLayout lAgeMain = ViewBindings.findChildViewById(rootView, id);
      if (lAgeMain == null) {
        break missingId;
      }

      id = R.id.l_avg_age;
      RelativeLayout lAvgAge = ViewBindings.findChildViewById(rootView, id);
      if (lAvgAge == null) {
        break missingId;
      }

      id = R.id.l_gender;
      RelativeLayout lGender = ViewBindings.findChildViewById(rootView, id);
      if (lGender == null) {
        break missingId;
      }

      id = R.id.l_superhero_left;
      RelativeLayout lSuperheroLeft = ViewBindings.findChildViewById(rootView, id);
      if (lSuperheroLeft == null) {
        break missingId;
      }

      id = R.id.pt_gender_back;
      PersonalResultTopTextView ptGenderBack = ViewBindings.findChildViewById(rootView, id);
      if (ptGenderBack == null) {
        break missingId;
      }

      id = R.id.l_gender_main;
      RelativeLayout lGenderMain = ViewBindings.findChildViewById(rootView, id);
      if (lGenderMain == null) {
        break missingId;
      }

      id = R.id.l_root;
      // findChildViewById looks only beneath rootView, so l_root must sit on a descendant; an id
      // set only on the top element would count as missing.
      RelativeLayout lRoot = ViewBindings.findChildViewById(rootView, id);
      if (lRoot == null) {
        break missingId;
      }

      id = R.id.m_render_view;
      RenderSurfaceView mRenderView = ViewBindings.findChildViewById(rootView, id);
      if (mRenderView == null) {
        break missingId;
      }

      id = R.id.tv_age_back;
      TextView tvAgeBack = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeBack == null) {
        break missingId;
      }

      id = R.id.tv_age_title;
      TextView tvAgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_avg_age;
      TextView tvAvgAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgAge == null) {
        break missingId;
      }

      id = R.id.tv_avg_age2;
      TextView tvAvgAge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgAge2 == null) {
        break missingId;
      }

      id = R.id.tv_gender_back;
      TextView tvGenderBack = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderBack == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      // All twenty-eight locals are passed in lookup order after the cast root; the cast throws if
      // the top element is not a RelativeLayout.
      return new ActivityPersonalityResultBinding((RelativeLayout) rootView, cl, ivAgain, ivAgeTemp, ivAge, ivAnother, ivBack, ivPhoto, ivShare, ivShareAge, ivShareGender, ivSuperheroLeft, lAge, ptAgeBack, lScreenshot, lAgeMain, lAvgAge, lGender, lSuperheroLeft, ptGenderBack, lGenderMain, lRoot, mRenderView, tvAgeBack, tvAgeTitle, tvAvgAge, tvAvgAge2, tvGenderBack, tvGenderTitle);
    }
    // A layout that has every view up to l_root but lacks m_render_view leaves id at
    // R.id.m_render_view, so the message ends in id/m_render_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
