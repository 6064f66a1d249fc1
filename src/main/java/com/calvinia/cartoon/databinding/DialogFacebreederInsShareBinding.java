package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a share dialog's root layout and three TextView labels: cancel, Instagram and title. Each
 * is final, and getRoot returns the root.
 */
public final class DialogFacebreederInsShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTextView;

  @NonNull
  public final TextView instagramTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * The three TextView arguments share a type, so their order alone maps each one to
   * cancelTextView, instagramTextView and titleTextView.
   */
  public DialogFacebreederInsShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelTextView, @NonNull TextView instagramTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cancelTextView = cancelTextView;
    this.instagramTextView = instagramTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
