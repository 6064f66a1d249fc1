/*
 * Holds a list item's views under a RelativeLayout root: a thumbnail ImageView and a name
 * TextView, set once by the constructor; getRoot returns the root as the item's view.
 */
package com.garviria.filterset.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FsItemExposureListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView name;

  /**
   * Arguments are positional and stored by reference in final fields; rootView is what getRoot
   * returns later.
   */
  public FsItemExposureListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView thumbnailImage, @NonNull ProgressBar progressBar,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
