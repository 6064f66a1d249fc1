package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundPanel;
import com.calvinia.cartoon.feature.calvalor.render.ServerRenderView;

/**
 * Binding for the server edit screen. Of the 51 arguments it stores 39. item, linearLayout,
 * layout, scrollView and labelOne through labelNine are not stored.
 */
public final class ActivityEditServerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final EditServerBackgroundPanel backgroundPanel;

  @NonNull
  public final RoundedImageView roundedImageOne;

  @NonNull
  public final RoundedImageView roundedImageTwo;

  @NonNull
  public final RoundedImageView roundedImageThree;

  @NonNull
  public final RoundedImageView roundedImageFour;

  @NonNull
  public final RoundedImageView roundedImageFive;

  @NonNull
  public final RoundedImageView roundedImageSix;

  @NonNull
  public final RoundedImageView roundedImageSeven;

  @NonNull
  public final RoundedImageView roundedImageEight;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final ServerRenderView renderView;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final RelativeLayout relativeTwo;

  @NonNull
  public final RelativeLayout relativeThree;

  @NonNull
  public final RelativeLayout relativeFour;

  @NonNull
  public final RelativeLayout relativeFive;

  @NonNull
  public final RelativeLayout relativeSix;

  @NonNull
  public final RelativeLayout relativeSeven;

  @NonNull
  public final RelativeLayout relativeEight;

  @NonNull
  public final RelativeLayout relativeNine;

  @NonNull
  public final RelativeLayout relativeTen;

  @NonNull
  public final RelativeLayout relativeEleven;

  @NonNull
  public final RelativeLayout relativeTwelve;

  @NonNull
  public final RelativeLayout relativeThirteen;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final View viewThree;

  @NonNull
  public final View viewFour;

  @NonNull
  public final View viewFive;

  @NonNull
  public final View viewSix;

  @NonNull
  public final View viewSeven;

  @NonNull
  public final View viewEight;

  /**
   * Arguments are positional, and many runs share a type: eight RoundedImageViews, fourteen
   * RelativeLayouts, eleven TextViews and eight Views. Moving one within a run still compiles but
   * binds the wrong view.
   */
  public ActivityEditServerBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout relativeLayout, @NonNull LottieAnimationView lottieView,
      @NonNull EditServerBackgroundPanel bgLayout, @NonNull ImageView item,
      @NonNull RoundedImageView roundedImageOne, @NonNull RoundedImageView roundedImageTwo,
      @NonNull RoundedImageView roundedImageThree, @NonNull RoundedImageView roundedImageFour,
      @NonNull RoundedImageView roundedImageFive, @NonNull RoundedImageView roundedImageSix,
      @NonNull RoundedImageView roundedImageSeven, @NonNull RoundedImageView roundedImageEight,
      @NonNull ImageView pbar, @NonNull ImageView pbarFirst,
      @NonNull ImageView pbarSecond, @NonNull LinearLayout linearLayout,
      @NonNull ServerRenderView renderView, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout relativeOne, @NonNull RelativeLayout relativeTwo,
      @NonNull RelativeLayout relativeThree, @NonNull RelativeLayout relativeFour,
      @NonNull RelativeLayout relativeFive, @NonNull RelativeLayout relativeSix,
      @NonNull RelativeLayout relativeSeven, @NonNull RelativeLayout relativeEight,
      @NonNull RelativeLayout relativeNine, @NonNull RelativeLayout relativeTen,
      @NonNull RelativeLayout relativeEleven, @NonNull RelativeLayout relativeTwelve,
      @NonNull RelativeLayout relativeThirteen,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven,
      @NonNull TextView labelEight, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView labelNine, @NonNull View viewOne,
      @NonNull View viewTwo, @NonNull View viewThree, @NonNull View viewFour,
      @NonNull View viewFive, @NonNull View viewSix, @NonNull View viewSeven,
      @NonNull View viewEight) {
    this.root = root;
    this.relativeLayout = relativeLayout;
    this.lottieView = lottieView;
    // backgroundPanel holds the bgLayout argument.
    this.backgroundPanel = bgLayout;
    this.roundedImageOne = roundedImageOne;
    this.roundedImageTwo = roundedImageTwo;
    this.roundedImageThree = roundedImageThree;
    this.roundedImageFour = roundedImageFour;
    this.roundedImageFive = roundedImageFive;
    this.roundedImageSix = roundedImageSix;
    this.roundedImageSeven = roundedImageSeven;
    this.roundedImageEight = roundedImageEight;
    // The three image fields come from pbar, pbarFirst and pbarSecond, in that order. The earlier
    // item ImageView is skipped.
    this.imageViewFirst = pbar;
    this.imageViewSecond = pbarFirst;
    this.imageViewThird = pbarSecond;
    this.renderView = renderView;
    // The layout argument just before relativeOne is dropped, so relativeOne is the second
    // RelativeLayout after renderView.
    this.relativeOne = relativeOne;
    this.relativeTwo = relativeTwo;
    this.relativeThree = relativeThree;
    this.relativeFour = relativeFour;
    this.relativeFive = relativeFive;
    this.relativeSix = relativeSix;
    this.relativeSeven = relativeSeven;
    this.relativeEight = relativeEight;
    this.relativeNine = relativeNine;
    this.relativeTen = relativeTen;
    this.relativeEleven = relativeEleven;
    this.relativeTwelve = relativeTwelve;
    this.relativeThirteen = relativeThirteen;
    // textFirst and textSecond sit between labelEight and labelNine. The labels on either side are
    // not kept.
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.viewThree = viewThree;
    this.viewFour = viewFour;
    this.viewFive = viewFive;
    this.viewSix = viewSix;
    this.viewSeven = viewSeven;
    this.viewEight = viewEight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
