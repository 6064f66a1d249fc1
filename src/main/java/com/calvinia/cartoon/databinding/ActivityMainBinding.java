/*
 * Turns the home-screen layout into a holder of typed view references. Both inflate overloads end
 * in bind, which resolves each required child in a fixed order and builds the holder only once
 * every one is found; callers with an existing root can call bind directly. The empty-state child
 * is wrapped in its own nested binding. A missing child aborts with an exception naming the first
 * absent ID.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calvinia.cartoon.cn.R;

/**
 * Binding for activity_main: the home screen's banner, category bar, trending grid, empty view
 * and bottom tabs.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final LayoutHomeEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView rvToon;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabAr;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull RecyclerView rvCategory,
      @NonNull LayoutHomeEmptyBinding emptyLayout, @NonNull RecyclerView rvToon,
      @NonNull TextView tvTabHome, @NonNull TextView tvTabAr) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.rvCategory = rvCategory;
    this.emptyLayout = emptyLayout;
    this.rvToon = rvToon;
    this.tvTabHome = tvTabHome;
    this.tvTabAr = tvTabAr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching later lets the inflater take layout params from parent while
    // still returning the layout's own root, which bind needs. An attachToParent of true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its ID in id before checking, so a break leaves id naming the first
    // missing view: if rv_category is absent, the message names rv_category and later IDs are not
    // tried.
    missingId: {
      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested binding is built before rv_toon is checked, so a failure inside it surfaces
      // first.
      LayoutHomeEmptyBinding binding_emptyLayout = LayoutHomeEmptyBinding.bind(emptyLayout);

      id = R.id.rv_toon;
      RecyclerView rvToon = ViewBindings.findChildViewById(rootView, id);
      if (rvToon == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_ar;
      TextView tvTabAr = ViewBindings.findChildViewById(rootView, id);
      if (tvTabAr == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, lottieView, rvCategory,
          binding_emptyLayout, rvToon, tvTabHome, tvTabAr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
