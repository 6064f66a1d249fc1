/*
 * Binds the home grid's empty view layout and exposes its single text view. It has no inflate
 * method, so callers pass an already inflated tree to bind.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

/**
 * Binding for layout_home_empty: the home grid's empty view.
 */
public final class LayoutHomeEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  private LayoutHomeEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeEmptyBinding bind(@NonNull View rootView) {
    // With only one required view, a missing empty_view throws at once, naming its resource; the
    // root must also be a FrameLayout for the cast below.
    int id = R.id.empty_view;
    TextView emptyView = ViewBindings.findChildViewById(rootView, id);
    if (emptyView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutHomeEmptyBinding((FrameLayout) rootView, emptyView);
  }
}
