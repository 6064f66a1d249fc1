/*
 * Holds a dialog built around a LoopViewPager, with left, middle, right and total RelativeLayouts
 * and two point labels under a RelativeLayout root. Only the constructor fills it, because there
 * is no inflate or bind factory.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.loopscrollviewpager.LoopViewPager;

public final class DialogChristmasBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlMid;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlTotal;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPoint2;

  @NonNull
  public final LoopViewPager viewPager;

  /**
   * Four RelativeLayout parameters run in a row, rlLeft, rlMid, rlRight and rlTotal, so their
   * positional order is the only thing keeping each field on the right view.
   */
  public DialogChristmasBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlMid,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlTotal,
      @NonNull TextView tvCircle, @NonNull TextView tvPoint, @NonNull TextView tvPoint2,
      @NonNull LoopViewPager viewPager) {
    this.rootView = rootView;
    this.rlLeft = rlLeft;
    this.rlMid = rlMid;
    this.rlRight = rlRight;
    this.rlTotal = rlTotal;
    this.tvPoint = tvPoint;
    this.tvPoint2 = tvPoint2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
