/*
 * Holds typed references to the views of the activity_edit_server_upload layout so callers reach
 * them as fields instead of looking each one up. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up ten required child views in a fixed order, then either
 * builds the binding or throws naming the first id it could not find. getRoot exposes the top
 * RelativeLayout that was inflated.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;
import com.calvinia.cartoon.cn.R;

public final class ActivityEditServerUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlNative;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final NativeAdTemplateView templateView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores already-located views one to one and checks nothing itself, so bind is where each
   * argument is guaranteed to exist.
   */
  public ActivityEditServerUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull ConstraintLayout clCenter,
      @NonNull ImageView ivBack, @NonNull ProgressBar progress, @NonNull RelativeLayout rlBanner,
      @NonNull RelativeLayout rlNative, @NonNull RelativeLayout rlTopBar,
      @NonNull NativeAdTemplateView templateView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.clCenter = clCenter;
    this.ivBack = ivBack;
    this.progress = progress;
    this.rlBanner = rlBanner;
    this.rlNative = rlNative;
    this.rlTopBar = rlTopBar;
    this.templateView = templateView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditServerUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes get no LayoutParams, and the tree is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditServerUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so inflate returns the layout's own root rather than parent,
    // which bind needs; the explicit addView then attaches it when asked, and that path requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_server_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditServerUploadBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets any failed lookup leave with a single break, skipping the constructor
    // call and falling through to the error path after the block.
    missingId: {
      id = R.id.ad_layout;
      // findChildViewById searches beneath rootView, not rootView itself; the generic result is
      // cast to the local's type, so a view with this id but another class throws
      // ClassCastException here instead of counting as missing.
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_banner;
      RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.rl_native;
      RelativeLayout rlNative = ViewBindings.findChildViewById(rootView, id);
      if (rlNative == null) {
        break missingId;
      }

      id = R.id.rl_top_bar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.template_view;
      NativeAdTemplateView templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the inflated top element to
      // be a RelativeLayout.
      return new ActivityEditServerUploadBinding((RelativeLayout) rootView, adLayout, clCenter,
          ivBack, progress, rlBanner, rlNative, rlTopBar, templateView, tvContent, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the
    // package:type/entry form, so an absent title view gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
