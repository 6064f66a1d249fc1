package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the personality album screen.
 */
public final class ActivityPersonalityToAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flRoot;

  @NonNull
  public final FrameLayout ll;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * ll is a FrameLayout here, unlike the LinearLayout of the same name in other bindings, so code
   * shared between screens cannot treat it uniformly.
   */
  public ActivityPersonalityToAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flRoot, @NonNull EditText edittext, @NonNull FrameLayout ll,
      @NonNull ImageView ivCamera, @NonNull TextView ivFemale, @NonNull TextView ivMale,
      @NonNull TextView ivOther, @NonNull ImageView ivFilter,
      @NonNull RelativeLayout lFemale, @NonNull RelativeLayout lMale,
      @NonNull RelativeLayout lOther, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ll = ll;
    this.ivCamera = ivCamera;
    this.ivFilter = ivFilter;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
