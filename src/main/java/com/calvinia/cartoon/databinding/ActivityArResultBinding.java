/*
 * Holds direct references to the views of the AR result screen under the ViewBinding contract. The
 * constructor only stores each view it is given. getRoot hands back the outer RelativeLayout,
 * which is the view a host shows. No view is looked up or changed here, so finding the views is
 * left to the caller that builds the binding. All nineteen references are final and marked
 * non-null.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.ar.video.PlainVideoView;

import pl.droidsonroids.gif.GifImageView;

/**
 * A caller that reaches any child view through this object does so with no further lookups.
 */
public final class ActivityArResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final RelativeLayout layoutFour;

  @NonNull
  public final RelativeLayout layoutFive;

  @NonNull
  public final RelativeLayout layoutSix;

  @NonNull
  public final RelativeLayout layoutSeven;

  @NonNull
  public final RelativeLayout layoutEight;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final PlainVideoView videoView;

  /**
   * Arguments are taken in the same order as the fields are declared, and each is stored without
   * checks. Adding a view means a new final field, a new parameter and an assignment here.
   */
  public ActivityArResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull FrameLayout frameContainer,
      @NonNull GifImageView gifImage, @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull ImageView imageThird, @NonNull LinearLayout linearFirst,
      @NonNull LinearLayout linearSecond, @NonNull RelativeLayout layoutOne,
      @NonNull RelativeLayout layoutTwo, @NonNull RelativeLayout layoutThree,
      @NonNull RelativeLayout layoutFour, @NonNull RelativeLayout layoutFive,
      @NonNull RelativeLayout layoutSix, @NonNull RelativeLayout layoutSeven,
      @NonNull RelativeLayout layoutEight,
      @NonNull SeekBar seekBar, @NonNull PlainVideoView videoView) {
    // This same object is the one getRoot returns.
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.frameContainer = frameContainer;
    this.gifImage = gifImage;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.linearFirst = linearFirst;
    this.linearSecond = linearSecond;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.layoutEight = layoutEight;
    this.seekBar = seekBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always returns the RelativeLayout passed first to the constructor.
    return rootView;
  }
}
