/*
 * Holds a dialog's close icon, current album cover, divider line, arrow, content container and
 * RecyclerView under a RelativeLayout root. All of these are passed into the constructor, since
 * nothing here inflates the layout or finds views.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogEvviToRealAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCurrentAlbumCover;

  /**
   * Declared as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvAlbum;

  /**
   * Eleven positional parameters, with ImageView and RelativeLayout runs next to each other, so
   * callers must keep this exact order.
   */
  public DialogEvviToRealAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvDialog, @NonNull ImageView ivClose,
      @NonNull ImageView ivCurrentAlbumCover, @NonNull View line,
      @NonNull ImageView rightArrow, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlStyle, @NonNull RecyclerView rvAlbum,
      @NonNull TextView tvAlbumName, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCurrentAlbumCover = ivCurrentAlbumCover;
    this.line = line;
    this.rightArrow = rightArrow;
    this.rlContent = rlContent;
    this.rvAlbum = rvAlbum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
