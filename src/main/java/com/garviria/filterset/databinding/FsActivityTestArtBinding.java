/*
 * Holds references to a screen rooted at a LinearLayout with two ImageViews, a RecyclerView, a
 * SeekBar and a title label; the constructor stores them in final fields and getRoot returns that
 * root.
 */
package com.garviria.filterset.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FsActivityTestArtBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mLeftImage;

  @NonNull
  public final ImageView mRightImage;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final TextView title;

  /**
   * Arguments are positional and mSeekBar and mainSlider share the SeekBar type, so passing them
   * in swapped order still compiles.
   */
  public FsActivityTestArtBinding(@NonNull LinearLayout rootView, @NonNull ImageView mLeftImage,
      @NonNull ImageView mRightImage, @NonNull RecyclerView mRecyclerView,
      @NonNull SeekBar mSeekBar, @NonNull SeekBar mainSlider, @NonNull TextView title) {
    this.rootView = rootView;
    this.mLeftImage = mLeftImage;
    this.mRightImage = mRightImage;
    this.mRecyclerView = mRecyclerView;
    this.mSeekBar = mSeekBar;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
