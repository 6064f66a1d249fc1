/*
 * Gathers the views of a settings screen whose root is a ConstraintLayout. Its tappable rows,
 * avatar, header area, content column and the account, new-user and version labels are kept as
 * final fields for an Activity to wire up. No inflate or bind factory exists here, so an instance
 * comes only from the constructor, with every view already found by the caller. getRoot then gives
 * back the root that was passed in.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.CircleImageView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAppRecommend;

  @NonNull
  public final ConstraintLayout clClear;

  @NonNull
  public final ConstraintLayout clCommunity;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clRate;

  /**
   * Typed as the app's CircleImageView rather than a plain ImageView, so callers receive that
   * class.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNewUser;

  @NonNull
  public final TextView tvVersion;

  /**
   * Arguments are matched purely by position, and long runs of parameters share the
   * ConstraintLayout, ImageView or TextView type, so a swapped pair still compiles but fills a
   * field with the wrong view; each field is assigned once here and nowhere else.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEntry, @NonNull ConstraintLayout clGroup,
      @NonNull ConstraintLayout clAppRecommend, @NonNull ConstraintLayout clClear,
      @NonNull ConstraintLayout clItem, @NonNull ConstraintLayout clCommunity,
      @NonNull ConstraintLayout clOption, @NonNull ConstraintLayout clSection,
      @NonNull ConstraintLayout clFeedback, @NonNull ConstraintLayout clPrivacy,
      @NonNull ConstraintLayout clSignUp, @NonNull ConstraintLayout clRate,
      @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBtnAppRecommend, @NonNull ImageView ivBtnClear,
      @NonNull ImageView ivBtnCommunity, @NonNull ImageView ivBtnFeedback,
      @NonNull ImageView ivBtnPrivacy, @NonNull ImageView ivBtnRate,
      @NonNull ImageView ivClear, @NonNull ImageView ivCommunity, @NonNull ImageView ivEmailIcon,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivPrivacy, @NonNull ImageView ivRate,
      @NonNull ImageView ivTikTokIcon, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llPrivacy,
      @NonNull RelativeLayout rlSignUp, @NonNull RelativeLayout rlHead,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvAccount,
      @NonNull TextView tvNewUser, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clAppRecommend = clAppRecommend;
    this.clClear = clClear;
    this.clCommunity = clCommunity;
    this.clFeedback = clFeedback;
    this.clPrivacy = clPrivacy;
    this.clRate = clRate;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.rlHead = rlHead;
    this.tvAccount = tvAccount;
    this.tvNewUser = tvNewUser;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the stored rootView unchanged, the view an Activity would hand to setContentView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
