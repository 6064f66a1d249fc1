/*
 * Holds a dialog's views under a RelativeLayout root: a close icon, a current album cover and
 * name, a divider line, an arrow, a loading image, album and content containers and the rvAlbum
 * RecyclerView. No inflate or bind factory exists, so the caller supplies every view through the
 * constructor.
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

public final class DialogEvviToModelAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCurrentAlbumCover;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Typed as ImageView rather than RecyclerView, so only image view calls apply to it.
   */
  @NonNull
  public final ImageView rvLoadingAnim;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvAlbumName;

  /**
   * Fourteen parameters, with repeated runs of ImageView, RelativeLayout and TextView, are matched
   * by position, so callers must follow this signature's order exactly.
   */
  public DialogEvviToModelAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvDialog, @NonNull ImageView ivClose,
      @NonNull ImageView ivCurrentAlbumCover, @NonNull View line,
      @NonNull ImageView rightArrow, @NonNull ImageView rvLoadingAnim,
      @NonNull RelativeLayout rlAlbum, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView rvAlbum,
      @NonNull TextView tvAlbumName, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvEmptyTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCurrentAlbumCover = ivCurrentAlbumCover;
    this.line = line;
    this.rightArrow = rightArrow;
    this.rvLoadingAnim = rvLoadingAnim;
    this.rlAlbum = rlAlbum;
    this.rlContent = rlContent;
    this.rvAlbum = rvAlbum;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
