package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a report dialog's root RelativeLayout with a cancel TextView and a report TextView. All
 * are final, and getRoot returns the root.
 */
public final class DialogFacebreederReportBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView reportTextView;

  /**
   * Both TextView parameters share a type, so swapping them still compiles but wires cancel and
   * report the wrong way round.
   */
  public DialogFacebreederReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTextView, @NonNull TextView reportTextView) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.reportTextView = reportTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
