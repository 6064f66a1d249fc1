package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.privivia.dispersion.view.CircleView;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

/**
 * Binding for the dynamic edit screen. It keeps most views, but several arguments are dropped. The
 * cls argument, the first three RelativeLayouts after imageViewFifth, and okText are not stored.
 */
public final class ActivityEditDynamicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout relativeLayoutB;

  @NonNull
  public final ConstraintLayout constraintC;

  @NonNull
  public final ConstraintLayout constraintD;

  @NonNull
  public final ConstraintLayout constraintE;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final TouchEventTranView touchEventView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final ImageView imageViewFifth;

  @NonNull
  public final RelativeLayout relativeLayoutN;

  @NonNull
  public final RelativeLayout relativeLayoutO;

  @NonNull
  public final RelativeLayout relativeLayoutP;

  @NonNull
  public final RelativeLayout relativeLayoutQ;

  @NonNull
  public final RelativeLayout relativeLayoutR;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final SeekBar seekBarFirst;

  @NonNull
  public final SeekBar seekBarSecond;

  @NonNull
  public final RenderSurfaceView renderView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  @NonNull
  public final View viewFourth;

  /**
   * There are 38 arguments and their positions are fixed. Many neighbours share a type, for
   * example five ImageViews, eight RelativeLayouts and six TextViews. Because of that, a shifted
   * argument still compiles and quietly binds the wrong view.
   */
  public ActivityEditDynamicBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout relativeLayoutB, @NonNull ConstraintLayout constraintC,
      @NonNull ConstraintLayout cls, @NonNull ConstraintLayout constraintD,
      @NonNull ConstraintLayout constraintE, @NonNull CircleView ctr,
      @NonNull TouchEventTranView layoutBottom,
      @NonNull FrameLayout maskView, @NonNull ImageView okText, @NonNull ImageView imageViewFirst,
      @NonNull ImageView imageViewSecond, @NonNull ImageView imageViewThird,
      @NonNull ImageView imageViewFourth, @NonNull ImageView imageViewFifth,
      @NonNull RelativeLayout relativeLayouts,
      @NonNull RelativeLayout relativeLayout,
      @NonNull RelativeLayout relativeLayouts2, @NonNull RelativeLayout relativeLayoutN,
      @NonNull RelativeLayout relativeLayoutO,
      @NonNull RelativeLayout relativeLayoutP,
      @NonNull RelativeLayout relativeLayoutQ,
      @NonNull RelativeLayout relativeLayoutR,
      @NonNull RecyclerView rlList, @NonNull RecyclerView rv, @NonNull SeekBar seekBarFirst,
      @NonNull SeekBar seekBarSecond, @NonNull RenderSurfaceView renderView,
      @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull View viewFirst,
      @NonNull View viewSecond, @NonNull View viewThird, @NonNull View viewFourth) {
    this.root = root;
    this.relativeLayoutB = relativeLayoutB;
    // constraintC is the second argument of its type. The third ConstraintLayout (cls) is skipped,
    // so constraintD comes from the fourth.
    this.constraintC = constraintC;
    this.constraintD = constraintD;
    this.constraintE = constraintE;
    // circleView holds the ctr argument and touchEventView holds layoutBottom. Their names do not
    // match their parameters.
    this.circleView = ctr;
    this.touchEventView = layoutBottom;
    // frameContainer holds the maskView argument.
    this.frameContainer = maskView;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.imageViewThird = imageViewThird;
    this.imageViewFourth = imageViewFourth;
    this.imageViewFifth = imageViewFifth;
    // relativeLayoutN through relativeLayoutR are the last five of the eight RelativeLayouts
    // passed after the images.
    this.relativeLayoutN = relativeLayoutN;
    this.relativeLayoutO = relativeLayoutO;
    this.relativeLayoutP = relativeLayoutP;
    this.relativeLayoutQ = relativeLayoutQ;
    this.relativeLayoutR = relativeLayoutR;
    // recyclerViewFirst holds rlList and recyclerViewSecond holds rv, in that order.
    this.recyclerViewFirst = rlList;
    this.recyclerViewSecond = rv;
    this.seekBarFirst = seekBarFirst;
    this.seekBarSecond = seekBarSecond;
    this.renderView = renderView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
    this.viewFourth = viewFourth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
