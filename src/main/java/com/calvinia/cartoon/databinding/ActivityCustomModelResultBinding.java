/*
 * Groups fixed references to the views of a screen whose root is a ConstraintLayout, so callers
 * reach each widget through a final field. There is no inflate or bind method here: whoever
 * resolves the views passes them to the constructor, which stores them unchanged. The binding
 * keeps no other state and does no work after construction, and getRoot exposes the root for
 * attaching or showing.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.view.MyImageView;

public final class ActivityCustomModelResultBinding implements ViewBinding {
  /**
   * The root here is a ConstraintLayout rather than a RelativeLayout, and getRoot returns this
   * exact instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * The four photoImage fields use RoundedImageView, which extends ImageView, so ordinary
   * ImageView calls work on them unchanged.
   */
  @NonNull
  public final RoundedImageView photoImageOne;

  @NonNull
  public final RoundedImageView photoImageTwo;

  @NonNull
  public final RoundedImageView photoImageThree;

  @NonNull
  public final RoundedImageView photoImageFour;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyImageView resultImage;

  @NonNull
  public final ImageView actionImage;

  /**
   * Thirteen same-typed item containers; their order exists only in the field names, so code that
   * walks them has to list each field explicitly.
   */
  @NonNull
  public final RelativeLayout itemLayoutOne;

  @NonNull
  public final RelativeLayout itemLayoutTwo;

  @NonNull
  public final RelativeLayout itemLayoutThree;

  @NonNull
  public final RelativeLayout itemLayoutFour;

  @NonNull
  public final RelativeLayout itemLayoutFive;

  @NonNull
  public final RelativeLayout itemLayoutSix;

  @NonNull
  public final RelativeLayout itemLayoutSeven;

  @NonNull
  public final RelativeLayout itemLayoutEight;

  @NonNull
  public final RelativeLayout itemLayoutNine;

  @NonNull
  public final RelativeLayout itemLayoutTen;

  @NonNull
  public final RelativeLayout itemLayoutEleven;

  @NonNull
  public final RelativeLayout itemLayoutTwelve;

  @NonNull
  public final RelativeLayout itemLayoutThirteen;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final View view;

  @NonNull
  public final View viewGifMask;

  @NonNull
  public final View viewTouchMask;

  @NonNull
  public final View viewTopLine;

  /**
   * Assigns every parameter to the field of the same name and checks nothing. Because most
   * parameters share a type, swapping two of them, say itemLayoutTwo and itemLayoutThree, still
   * compiles but binds the wrong containers.
   */
  public ActivityCustomModelResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RoundedImageView photoImageOne,
      @NonNull RoundedImageView photoImageTwo, @NonNull RoundedImageView photoImageThree,
      @NonNull RoundedImageView photoImageFour, @NonNull TextView textTitle, @NonNull ImageView icon,
      @NonNull MyImageView resultImage, @NonNull ImageView actionImage,
      @NonNull RelativeLayout itemLayoutOne, @NonNull RelativeLayout itemLayoutTwo,
      @NonNull RelativeLayout itemLayoutThree, @NonNull RelativeLayout itemLayoutFour,
      @NonNull RelativeLayout itemLayoutFive, @NonNull RelativeLayout itemLayoutSix,
      @NonNull RelativeLayout itemLayoutSeven, @NonNull RelativeLayout itemLayoutEight,
      @NonNull RelativeLayout itemLayoutNine, @NonNull RelativeLayout itemLayoutTen,
      @NonNull RelativeLayout itemLayoutEleven, @NonNull RelativeLayout itemLayoutTwelve,
      @NonNull RelativeLayout itemLayoutThirteen, @NonNull TextView textSubTitle,
      @NonNull TextView textTip, @NonNull View view, @NonNull View viewGifMask,
      @NonNull View viewTouchMask, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.photoImageOne = photoImageOne;
    this.photoImageTwo = photoImageTwo;
    this.photoImageThree = photoImageThree;
    this.photoImageFour = photoImageFour;
    this.textTitle = textTitle;
    this.icon = icon;
    this.resultImage = resultImage;
    this.actionImage = actionImage;
    this.itemLayoutOne = itemLayoutOne;
    this.itemLayoutTwo = itemLayoutTwo;
    this.itemLayoutThree = itemLayoutThree;
    this.itemLayoutFour = itemLayoutFour;
    this.itemLayoutFive = itemLayoutFive;
    this.itemLayoutSix = itemLayoutSix;
    this.itemLayoutSeven = itemLayoutSeven;
    this.itemLayoutEight = itemLayoutEight;
    this.itemLayoutNine = itemLayoutNine;
    this.itemLayoutTen = itemLayoutTen;
    this.itemLayoutEleven = itemLayoutEleven;
    this.itemLayoutTwelve = itemLayoutTwelve;
    this.itemLayoutThirteen = itemLayoutThirteen;
    this.textSubTitle = textSubTitle;
    this.textTip = textTip;
    this.view = view;
    this.viewGifMask = viewGifMask;
    this.viewTouchMask = viewTouchMask;
    this.viewTopLine = viewTopLine;
  }

  /**
   * Returns the ConstraintLayout widened to View, the same instance on every call.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
