/*
 * Binds the views of the activity_edit_server layout, which has eight numbered compare slots, each
 * made of a RoundedImageView, a RelativeLayout, a TextView and a selection View. inflate creates
 * the tree and hands the root to bind. bind looks up 51 required children in constructor order,
 * throws on the first one that is absent, and otherwise passes them all to the constructor. The
 * constructor keeps 39 of its 52 arguments as final fields.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundPanel;
import app.preview.PreviewTextureView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for the server edit screen. Of the 51 arguments it stores 39. ivBack, llCompare,
 * rlBanner, svCompare and tvCompare1 through tvTitle are not stored.
 */
public final class ActivityEditServerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final EditServerBackgroundPanel backgroundPanel;

  /**
   * ivCompare1 to ivCompare8 are the images of the eight compare slots. Slot N also has rlCompareN
   * and vCompareSelN here, and a tv_compare_N TextView that bind looks up but the constructor does
   * not keep.
   */
  @NonNull
  public final RoundedImageView ivCompare1;

  @NonNull
  public final RoundedImageView ivCompare2;

  @NonNull
  public final RoundedImageView ivCompare3;

  @NonNull
  public final RoundedImageView ivCompare4;

  @NonNull
  public final RoundedImageView ivCompare5;

  @NonNull
  public final RoundedImageView ivCompare6;

  @NonNull
  public final RoundedImageView ivCompare7;

  @NonNull
  public final RoundedImageView ivCompare8;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final PreviewTextureView renderView;

  /**
   * The ids for rlCenter, rlLoading, rlMaskView, renderView and backgroundPanel are written in
   * camel case in R.id, while the others use underscores. bind uses each id exactly as written.
   */
  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final RelativeLayout rlCompare1;

  @NonNull
  public final RelativeLayout rlCompare2;

  @NonNull
  public final RelativeLayout rlCompare3;

  @NonNull
  public final RelativeLayout rlCompare4;

  @NonNull
  public final RelativeLayout rlCompare5;

  @NonNull
  public final RelativeLayout rlCompare6;

  @NonNull
  public final RelativeLayout rlCompare7;

  @NonNull
  public final RelativeLayout rlCompare8;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlMaskView;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvSatisfied;

  /**
   * vCompareSel1 to vCompareSel8 are plain Views, one per compare slot, looked up from
   * v_compare_sel_1 to v_compare_sel_8.
   */
  @NonNull
  public final View vCompareSel1;

  @NonNull
  public final View vCompareSel2;

  @NonNull
  public final View vCompareSel3;

  @NonNull
  public final View vCompareSel4;

  @NonNull
  public final View vCompareSel5;

  @NonNull
  public final View vCompareSel6;

  @NonNull
  public final View vCompareSel7;

  @NonNull
  public final View vCompareSel8;

  /**
   * bind passes its locals in exactly this order. Fifteen parameters are RelativeLayouts and many
   * others share a type, so swapping two in either list still compiles and binds the wrong views.
   * The dropped parameters are ivBack, llCompare, rlBanner, svCompare, tvCompare1 to tvCompare8
   * and tvTitle.
   */
  public ActivityEditServerBinding(@NonNull ConstraintLayout root,
      @NonNull RelativeLayout adLayout, @NonNull LottieAnimationView animationView,
      @NonNull EditServerBackgroundPanel backgroundPanel, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivCompare1, @NonNull RoundedImageView ivCompare2,
      @NonNull RoundedImageView ivCompare3, @NonNull RoundedImageView ivCompare4,
      @NonNull RoundedImageView ivCompare5, @NonNull RoundedImageView ivCompare6,
      @NonNull RoundedImageView ivCompare7, @NonNull RoundedImageView ivCompare8,
      @NonNull ImageView ivGuide, @NonNull ImageView ivSave,
      @NonNull ImageView ivVip, @NonNull LinearLayout llCompare,
      @NonNull PreviewTextureView renderView, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlCenter, @NonNull RelativeLayout rlCompare1,
      @NonNull RelativeLayout rlCompare2, @NonNull RelativeLayout rlCompare3,
      @NonNull RelativeLayout rlCompare4, @NonNull RelativeLayout rlCompare5,
      @NonNull RelativeLayout rlCompare6, @NonNull RelativeLayout rlCompare7,
      @NonNull RelativeLayout rlCompare8, @NonNull RelativeLayout rlGuide,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlMaskView,
      @NonNull RelativeLayout rlTopBar,
      @NonNull HorizontalScrollView svCompare, @NonNull TextView tvCompare1,
      @NonNull TextView tvCompare2, @NonNull TextView tvCompare3, @NonNull TextView tvCompare4,
      @NonNull TextView tvCompare5, @NonNull TextView tvCompare6, @NonNull TextView tvCompare7,
      @NonNull TextView tvCompare8, @NonNull TextView tvGuide,
      @NonNull TextView tvSatisfied, @NonNull TextView tvTitle, @NonNull View vCompareSel1,
      @NonNull View vCompareSel2, @NonNull View vCompareSel3, @NonNull View vCompareSel4,
      @NonNull View vCompareSel5, @NonNull View vCompareSel6, @NonNull View vCompareSel7,
      @NonNull View vCompareSel8) {
    this.root = root;
    this.adLayout = adLayout;
    this.animationView = animationView;
    this.backgroundPanel = backgroundPanel;
    // The compare images are stored in slot order. The TextViews tvCompare1 to tvCompare8 for the
    // same slots are not stored.
    this.ivCompare1 = ivCompare1;
    this.ivCompare2 = ivCompare2;
    this.ivCompare3 = ivCompare3;
    this.ivCompare4 = ivCompare4;
    this.ivCompare5 = ivCompare5;
    this.ivCompare6 = ivCompare6;
    this.ivCompare7 = ivCompare7;
    this.ivCompare8 = ivCompare8;
    // The three image fields come from ivGuide, ivSave and ivVip, in that order. The earlier
    // ivBack ImageView is skipped.
    this.ivGuide = ivGuide;
    this.ivSave = ivSave;
    this.ivVip = ivVip;
    this.renderView = renderView;
    // The rlBanner argument just before rlCenter is dropped, so rlCenter is the second
    // RelativeLayout after renderView.
    this.rlCenter = rlCenter;
    // rlCompare1 to rlCompare8 keep slot order and pair with ivCompareN and vCompareSelN by
    // number.
    this.rlCompare1 = rlCompare1;
    this.rlCompare2 = rlCompare2;
    this.rlCompare3 = rlCompare3;
    this.rlCompare4 = rlCompare4;
    this.rlCompare5 = rlCompare5;
    this.rlCompare6 = rlCompare6;
    this.rlCompare7 = rlCompare7;
    this.rlCompare8 = rlCompare8;
    this.rlGuide = rlGuide;
    this.rlLoading = rlLoading;
    this.rlMaskView = rlMaskView;
    this.rlTopBar = rlTopBar;
    // tvGuide and tvSatisfied sit between tvCompare8 and tvTitle. The labels on either side are
    // not kept.
    this.tvGuide = tvGuide;
    this.tvSatisfied = tvSatisfied;
    // The eight selection views close the argument list, and each is kept.
    this.vCompareSel1 = vCompareSel1;
    this.vCompareSel2 = vCompareSel2;
    this.vCompareSel3 = vCompareSel3;
    this.vCompareSel4 = vCompareSel4;
    this.vCompareSel5 = vCompareSel5;
    this.vCompareSel6 = vCompareSel6;
    this.vCompareSel7 = vCompareSel7;
    this.vCompareSel8 = vCompareSel8;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the ConstraintLayout that bind cast from its rootView.
    return root;
  }

  @NonNull
  public static ActivityEditServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied
    // until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_edit_server, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    // bind runs after the optional addView. A missing view therefore throws when the root is
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityEditServerBinding bind(@NonNull View rootView) {
    // id is set before each lookup and is still set after a break, so the code after the block can
    // name the view that failed.
    int id;
    // Labelled block used as a forward jump: each failed check breaks to the error code after it,
    // and success leaves only through the return inside.
    missingId: {
      // Lookups run in constructor order. For example, if iv_guide is absent, the checks from
      // ad_layout through iv_compare_8 pass, id is set to R.id.iv_guide, the check breaks, and the
      // message names iv_guide; iv_save and every later id are never looked up.
      id = R.id.ad_layout;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      // findChildViewById returns a generic type, so a view with this id but of another class
      // throws ClassCastException at this assignment instead of breaking.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.backgroundPanel;
      EditServerBackgroundPanel backgroundPanel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPanel == null) {
        break missingId;
      }

      // ivBack, llCompare, rlBanner, svCompare, tvCompare1 to tvCompare8 and tvTitle are each
      // required here though the constructor drops them. Removing any of them from the layout
      // makes bind throw.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_compare_1;
      RoundedImageView ivCompare1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare1 == null) {
        break missingId;
      }

      id = R.id.iv_compare_2;
      RoundedImageView ivCompare2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare2 == null) {
        break missingId;
      }

      id = R.id.iv_compare_3;
      RoundedImageView ivCompare3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare3 == null) {
        break missingId;
      }

      id = R.id.iv_compare_4;
      RoundedImageView ivCompare4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare4 == null) {
        break missingId;
      }

      id = R.id.iv_compare_5;
      RoundedImageView ivCompare5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare5 == null) {
        break missingId;
      }

      id = R.id.iv_compare_6;
      RoundedImageView ivCompare6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare6 == null) {
        break missingId;
      }

      id = R.id.iv_compare_7;
      RoundedImageView ivCompare7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare7 == null) {
        break missingId;
      }

      id = R.id.iv_compare_8;
      RoundedImageView ivCompare8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare8 == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_compare;
      LinearLayout llCompare = ViewBindings.findChildViewById(rootView, id);
      if (llCompare == null) {
        break missingId;
      }

      id = R.id.renderView;
      PreviewTextureView renderView = ViewBindings.findChildViewById(rootView, id);
      if (renderView == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rlCenter;
      RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.rl_compare_1;
      RelativeLayout rlCompare1 = ViewBindings.findChildViewById(rootView, id);
      if (rlCompare1 == null) {
        break missingId;
      }

      id = R.id.rl_compare_2;
      RelativeLayout rlCompare2 = ViewBindings.findChildViewById(rootView, id);
      if (rlCompare2 == null) {
        break missingId;
      }

      id = R.id.rl_compare_3;
      RelativeLayout rlCompare3 = ViewBindings.findChildViewById(rootView, id);
      if (rlCompare3 == null) {
        break missingId;
      }

      id = R.id.rl_compare_4;
      RelativeLayout rlCompare4 = ViewBindings.findChildViewById(rootView, id);
      if (rlCompare4 == null) {
        break missingId;
      }

      id = R.id.rl_compare_5;
      RelativeLayout rlCompare5 = ViewBindings.findChildViewById(rootView, id);
      if (rlCompare5 == null) {
        break missingId;
      }

      id = R.id.rl_compare_6;
      RelativeLayout rlCompare6 = ViewBindings.findChildViewById(rootView, id);
      if (rlCompare6 == null) {
        break missingId;
      }

      id = R.id.rl_compare_7;
      RelativeLayout rlCompare7 = ViewBindings.findChildViewById(rootView, id);
      if (rlCompare7 == null) {
        break missingId;
      }

      id = R.id.rl_compare_8;
      RelativeLayout rlCompare8 = ViewBindings.findChildViewById(rootView, id);
      if (rlCompare8 == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rlMaskView;
      RelativeLayout rlMaskView = ViewBindings.findChildViewById(rootView, id);
      if (rlMaskView == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.sv_compare;
      HorizontalScrollView svCompare = ViewBindings.findChildViewById(rootView, id);
      if (svCompare == null) {
        break missingId;
      }

      // The eight compare labels are checked one by one in slot order, then passed along, and the
      // constructor discards them.
      id = R.id.tv_compare_1;
      TextView tvCompare1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare1 == null) {
        break missingId;
      }

      id = R.id.tv_compare_2;
      TextView tvCompare2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare2 == null) {
        break missingId;
      }

      id = R.id.tv_compare_3;
      TextView tvCompare3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare3 == null) {
        break missingId;
      }

      id = R.id.tv_compare_4;
      TextView tvCompare4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare4 == null) {
        break missingId;
      }

      id = R.id.tv_compare_5;
      TextView tvCompare5 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare5 == null) {
        break missingId;
      }

      id = R.id.tv_compare_6;
      TextView tvCompare6 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare6 == null) {
        break missingId;
      }

      id = R.id.tv_compare_7;
      TextView tvCompare7 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare7 == null) {
        break missingId;
      }

      id = R.id.tv_compare_8;
      TextView tvCompare8 = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare8 == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_satisfied;
      TextView tvSatisfied = ViewBindings.findChildViewById(rootView, id);
      if (tvSatisfied == null) {
        break missingId;
      }

      // tv_title is the last TextView checked, and like the compare labels it is required but not
      // kept.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_compare_sel_1;
      View vCompareSel1 = ViewBindings.findChildViewById(rootView, id);
      if (vCompareSel1 == null) {
        break missingId;
      }

      id = R.id.v_compare_sel_2;
      View vCompareSel2 = ViewBindings.findChildViewById(rootView, id);
      if (vCompareSel2 == null) {
        break missingId;
      }

      id = R.id.v_compare_sel_3;
      View vCompareSel3 = ViewBindings.findChildViewById(rootView, id);
      if (vCompareSel3 == null) {
        break missingId;
      }

      id = R.id.v_compare_sel_4;
      View vCompareSel4 = ViewBindings.findChildViewById(rootView, id);
      if (vCompareSel4 == null) {
        break missingId;
      }

      id = R.id.v_compare_sel_5;
      View vCompareSel5 = ViewBindings.findChildViewById(rootView, id);
      if (vCompareSel5 == null) {
        break missingId;
      }

      id = R.id.v_compare_sel_6;
      View vCompareSel6 = ViewBindings.findChildViewById(rootView, id);
      if (vCompareSel6 == null) {
        break missingId;
      }

      id = R.id.v_compare_sel_7;
      View vCompareSel7 = ViewBindings.findChildViewById(rootView, id);
      if (vCompareSel7 == null) {
        break missingId;
      }

      id = R.id.v_compare_sel_8;
      View vCompareSel8 = ViewBindings.findChildViewById(rootView, id);
      if (vCompareSel8 == null) {
        break missingId;
      }

      // Locals are passed in the constructor's parameter order. rootView is cast to
      // ConstraintLayout only after all 51 lookups succeed, and a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityEditServerBinding((ConstraintLayout) rootView, adLayout, animationView,
          backgroundPanel, ivBack, ivCompare1, ivCompare2, ivCompare3, ivCompare4, ivCompare5,
          ivCompare6, ivCompare7, ivCompare8, ivGuide, ivSave, ivVip, llCompare, renderView,
          rlBanner, rlCenter, rlCompare1, rlCompare2, rlCompare3, rlCompare4, rlCompare5,
          rlCompare6, rlCompare7, rlCompare8, rlGuide, rlLoading, rlMaskView, rlTopBar, svCompare,
          tvCompare1, tvCompare2, tvCompare3, tvCompare4, tvCompare5, tvCompare6, tvCompare7,
          tvCompare8, tvGuide, tvSatisfied, tvTitle, vCompareSel1, vCompareSel2, vCompareSel3,
          vCompareSel4, vCompareSel5, vCompareSel6, vCompareSel7, vCompareSel8);
    }
    // Reached only through a break. getResourceName turns the failed id into its package:type/name
    // text, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
