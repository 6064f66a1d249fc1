package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Style dialog binding with a close button, a "free" row, a list, a title and a divider.
 */
public final class DialogEvviToStyleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFree;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * tvVip is accepted but not kept, so it is the only parameter with no matching field.
   */
  public DialogEvviToStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llFree, @NonNull RecyclerView rv,
      @NonNull TextView tvTitle, @NonNull TextView tvVip, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llFree = llFree;
    this.rv = rv;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
