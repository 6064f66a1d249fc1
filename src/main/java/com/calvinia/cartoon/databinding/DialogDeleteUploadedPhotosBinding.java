/*
 * Holds a confirmation dialog's views under a ConstraintLayout root and is built only through the
 * constructor, since no inflate or bind factory exists.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Confirmation dialog binding; only the tvEvviTo and tvCancel labels are exposed.
 */
public final class DialogDeleteUploadedPhotosBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEvviTo;

  @NonNull
  public final TextView tvCancel;

  /**
   * Three TextViews come last, in the order tvEvviTo, tvCancel, tvDelete, after two
   * ConstraintLayouts, so callers must keep that order or the fields point at the wrong labels.
   */
  public DialogDeleteUploadedPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEvviTo, @NonNull ConstraintLayout clBottom,
      @NonNull ImageView ivIcon, @NonNull TextView tvEvviTo, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.tvEvviTo = tvEvviTo;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
