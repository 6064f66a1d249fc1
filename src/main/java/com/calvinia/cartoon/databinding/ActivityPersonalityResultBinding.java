package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.MyImageView;
import com.calvinia.cartoon.view.PersonalResultTopTextView;
import com.calvinia.cartoon.view.RenderSurfaceView;

/**
 * Binding for the personality result screen, holding the age and gender panels and the render
 * surface.
 */
public final class ActivityPersonalityResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAge;

  @NonNull
  public final ImageView ivAnother;

  @NonNull
  public final MyImageView ivPhoto;

  @NonNull
  public final RelativeLayout lAge;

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

  @NonNull
  public final RelativeLayout lRoot;

  @NonNull
  public final RenderSurfaceView mRenderView;

  /**
   * Twenty-nine positional arguments; many share a type, so a misordered call compiles and binds
   * wrong views without any error.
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
    // Only the fourteen views assigned below stay reachable through this binding.
    this.rootView = rootView;
    this.ivAge = ivAge;
    this.ivAnother = ivAnother;
    this.ivPhoto = ivPhoto;
    this.lAge = lAge;
    this.ptAgeBack = ptAgeBack;
    this.lAgeMain = lAgeMain;
    this.lAvgAge = lAvgAge;
    this.lGender = lGender;
    this.lSuperheroLeft = lSuperheroLeft;
    this.ptGenderBack = ptGenderBack;
    this.lGenderMain = lGenderMain;
    this.lRoot = lRoot;
    this.mRenderView = mRenderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
