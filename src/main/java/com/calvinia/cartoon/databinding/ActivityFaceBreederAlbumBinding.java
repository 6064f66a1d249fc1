/*
 * Holds final references to the views of a screen that pairs a ViewPager2 with a RecyclerView, an
 * image, two inner layouts and two text views. The constructor stores whatever views it receives,
 * and getRoot returns the top RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ActivityFaceBreederAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final View view;

  /**
   * This class sets no adapter on the ViewPager2, so it shows pages only once the caller supplies
   * one.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Does no lookup or check; the two RelativeLayout slots and the two TextView slots could be
   * swapped without a compile error, binding the wrong views.
   */
  public ActivityFaceBreederAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout layoutOne,
      @NonNull RelativeLayout layoutTwo, @NonNull RecyclerView recyclerView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull View view,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.view = view;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
