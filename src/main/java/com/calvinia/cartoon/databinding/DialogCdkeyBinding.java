/*
 * Holds a dialog's key input field, close icon, confirm label and title under a RelativeLayout
 * root, filled only through the constructor since there is no inflate or bind factory.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogCdkeyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etKey;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvOk, tvTitle and tvValid sit side by side as TextViews, so callers must pass them in exactly
   * this order.
   */
  public DialogCdkeyBinding(@NonNull RelativeLayout rootView, @NonNull EditText etKey,
      @NonNull ImageView ivClose, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView tvValid) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
