/*
 * Holds the views of the dynamic edit screen, built by inflate from activity_edit_dynamic. inflate
 * looks each view up with findViewById and hands them to the constructor in parameter order. The
 * constructor keeps 33 of its 38 arguments as final fields and discards cls, okText,
 * relativeLayouts, relativeLayout and relativeLayouts2. There is no bind method, so inflate or a
 * direct constructor call are the only ways to build this binding.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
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

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.privivia.dispersion.view.CircleView;
import com.calvinia.cartoon.feature.privivia.dispersion.view.TouchEventTranView;
import com.calvinia.cartoon.view.RenderSurfaceView;

public final class ActivityEditDynamicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout mainTopBar;

  @NonNull
  public final ConstraintLayout presetLayout;

  /**
   * constraintD and constraintE keep the fifth and sixth constructor arguments. inflate passes
   * null for both, so after inflate they are null despite the NonNull annotation.
   */
  @NonNull
  public final ConstraintLayout constraintD;

  @NonNull
  public final ConstraintLayout constraintE;

  @NonNull
  public final CircleView touchIndicator;

  @NonNull
  public final TouchEventTranView touchView;

  @NonNull
  public final FrameLayout coverView;

  @NonNull
  public final ImageView ivDispersionApply;

  @NonNull
  public final ImageView ivDispersionCancel;

  @NonNull
  public final ImageView ivPreviewMode;

  @NonNull
  public final ImageView ivMotionMode;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final RelativeLayout dispersionTopBar;

  @NonNull
  public final RelativeLayout dispersionPanel;

  @NonNull
  public final RelativeLayout saberPanel;

  @NonNull
  public final RelativeLayout adjustPanel;

  @NonNull
  public final RelativeLayout paramsLayout;

  @NonNull
  public final RecyclerView rvDispersion;

  @NonNull
  public final RecyclerView rvSaber;

  @NonNull
  public final SeekBar sbPointFactor;

  @NonNull
  public final SeekBar sbSaberHue;

  @NonNull
  public final RenderSurfaceView surfaceView;

  @NonNull
  public final TextView paramsTabText;

  @NonNull
  public final TextView tvPreviewMode;

  @NonNull
  public final TextView tvMotionMode;

  @NonNull
  public final TextView btnReset;

  /**
   * textFifth and textSixth receive null from inflate, so after inflate they hold null.
   */
  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final View adjustPanelBackground;

  @NonNull
  public final View paramsTabIndicator;

  /**
   * viewThird and viewFourth are the last two View arguments. inflate passes null for both.
   */
  @NonNull
  public final View viewThird;

  @NonNull
  public final View viewFourth;

  /**
   * Arguments are stored by position, not by name, so inflate must pass views in exactly this
   * order. Many parameters share a type, so passing two of them in the wrong order still compiles
   * and binds the wrong views.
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
    this.rootLayout = root;
    this.mainTopBar = relativeLayoutB;
    // presetLayout is the first ConstraintLayout argument. The second (cls) is skipped, so
    // constraintD comes from the third.
    this.presetLayout = constraintC;
    this.constraintD = constraintD;
    this.constraintE = constraintE;
    // touchIndicator holds the ctr argument and touchView holds layoutBottom. Their names do not
    // match their parameters.
    this.touchIndicator = ctr;
    this.touchView = layoutBottom;
    // coverView holds the maskView argument.
    this.coverView = maskView;
    // The five ImageViews after okText map in order to apply, cancel, preview mode, motion mode
    // and forward. inflate fills them from iv_dispersion_apply through btn_forward.
    this.ivDispersionApply = imageViewFirst;
    this.ivDispersionCancel = imageViewSecond;
    this.ivPreviewMode = imageViewThird;
    this.ivMotionMode = imageViewFourth;
    this.btnForward = imageViewFifth;
    // dispersionTopBar through paramsLayout are the last five of the eight RelativeLayouts
    // passed after the images.
    this.dispersionTopBar = relativeLayoutN;
    this.dispersionPanel = relativeLayoutO;
    this.saberPanel = relativeLayoutP;
    this.adjustPanel = relativeLayoutQ;
    this.paramsLayout = relativeLayoutR;
    // rvDispersion holds rlList and rvSaber holds rv, in that order.
    this.rvDispersion = rlList;
    this.rvSaber = rv;
    // inflate passes the sb_point_factor and sb_saber_hue SeekBars here, in that order.
    this.sbPointFactor = seekBarFirst;
    this.sbSaberHue = seekBarSecond;
    this.surfaceView = renderView;
    // The first four TextViews become paramsTabText, tvPreviewMode, tvMotionMode and btnReset.
    // btnReset is typed TextView because the fourth TextView argument is.
    this.paramsTabText = textFirst;
    this.tvPreviewMode = textSecond;
    this.tvMotionMode = textThird;
    this.btnReset = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    // adjustPanelBackground and paramsTabIndicator are plain Views taken from the first two View
    // arguments.
    this.adjustPanelBackground = viewFirst;
    this.paramsTabIndicator = viewSecond;
    this.viewThird = viewThird;
    this.viewFourth = viewFourth;
  }

  /** Inflates activity_edit_dynamic; the arguments that the constructor drops get null. */
  @NonNull
  public static ActivityEditDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params. Whoever
    // adds v to a parent supplies them.
    View v = inflater.inflate(R.layout.activity_edit_dynamic, null, false);
    // v is cast to RelativeLayout, so the layout's root must be one. Each findViewById result is
    // cast to its parameter type, so a view of another class throws ClassCastException here, while
    // an absent id yields null. The null literals fill cls, constraintD, constraintE, okText, the
    // three skipped RelativeLayouts, textFifth, textSixth, viewThird and viewFourth.
    return new ActivityEditDynamicBinding((RelativeLayout) v, v.findViewById(R.id.main_top_bar),
        v.findViewById(R.id.preset_layout), null, null, null, v.findViewById(R.id.touch_indicator),
        v.findViewById(R.id.touch_view), v.findViewById(R.id.cover_view), null,
        v.findViewById(R.id.iv_dispersion_apply), v.findViewById(R.id.iv_dispersion_cancel),
        v.findViewById(R.id.iv_preview_mode), v.findViewById(R.id.iv_motion_mode),
        v.findViewById(R.id.btn_forward), null, null, null, v.findViewById(R.id.dispersion_top_bar),
        v.findViewById(R.id.dispersion_panel), v.findViewById(R.id.saber_panel),
        v.findViewById(R.id.adjust_panel), v.findViewById(R.id.params_layout),
        v.findViewById(R.id.rv_dispersion), v.findViewById(R.id.rv_saber),
        v.findViewById(R.id.sb_point_factor), v.findViewById(R.id.sb_saber_hue),
        v.findViewById(R.id.surface_view), v.findViewById(R.id.params_tab_text),
        v.findViewById(R.id.tv_preview_mode), v.findViewById(R.id.tv_motion_mode),
        v.findViewById(R.id.btn_reset), null, null, v.findViewById(R.id.adjust_panel_background),
        v.findViewById(R.id.params_tab_indicator), null, null);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view inflate passed first, the inflated root.
    return rootLayout;
  }

}
