/*
 * Bundles the three views under an album-prompt screen's root: a confirm layout, an album image
 * and a content layout. Each is stored in a final field, and getRoot returns the root
 * RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMbtiToAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout confirmLayout;

  @NonNull
  public final ImageView albumImageView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * confirmLayout and contentLayout share a type, so keep the argument order when calling.
   */
  public ActivityMbtiToAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout confirmLayout, @NonNull ImageView albumImageView,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.confirmLayout = confirmLayout;
    this.albumImageView = albumImageView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
