/*
 * Bundles a close image and a content layout under a RelativeLayout root for an agreement screen.
 * Both are kept in final fields, and getRoot returns the root.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityVipAgreementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * The three arguments map onto the fields in order.
   */
  public ActivityVipAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImageView, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
