/*
 * Binds a list item rooted at a RelativeLayout to its thumbnail image and name label, stored once
 * by the constructor; getRoot returns the root for use as the item view.
 */
package com.garviria.filterset.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FsItemGlitchListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnailImg;

  @NonNull
  public final TextView name;

  /**
   * Arguments are positional; each stored one is kept by reference in a final field.
   */
  public FsItemGlitchListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView thumbnailImg, @NonNull ProgressBar progressbar, @NonNull TextView name) {
    this.rootView = rootView;
    this.thumbnailImg = thumbnailImg;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
