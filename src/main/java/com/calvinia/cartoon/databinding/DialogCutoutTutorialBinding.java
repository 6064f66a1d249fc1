/*
 * Holds a tutorial dialog's title and its VideoTextureView under a RelativeLayout root, set only
 * through the constructor.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.view.VideoTextureView;

public final class DialogCutoutTutorialBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoTextureView videoView;

  /**
   * Parameters are positional; tvTitle and tvTutorial are adjacent TextViews, so reversing them
   * compiles unnoticed.
   */
  public DialogCutoutTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvVideo, @NonNull TextView tvTitle, @NonNull TextView tvTutorial,
      @NonNull VideoTextureView videoView) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
