/*
 * Wraps the activity_personality_to_album layout. inflate creates it detached and feeds thirteen
 * findViewById results plus the root to the constructor, which keeps five child fields. Nothing is
 * null-checked, so a missing id becomes a null argument rather than an exception.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;

public final class ActivityPersonalityToAlbumBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flRoot;

  /**
   * Holds the FrameLayout with id ll, received as the ll argument.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * ivFemale, ivMale and ivOther are typed TextView, so the views under iv_female, iv_male and
   * iv_other must be TextViews or the call in inflate throws ClassCastException.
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
    this.adContainer = ll;
    this.ivCamera = ivCamera;
    this.ivFilter = ivFilter;
    this.rlBottom = rlBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalityToAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_personality_to_album, null, false);
    // rlRoot is given the same root object as rootView rather than a separate lookup.
    return new ActivityPersonalityToAlbumBinding((RelativeLayout) root,
        root.findViewById(R.id.fl_root), root.findViewById(R.id.edittext),
        root.findViewById(R.id.ll), root.findViewById(R.id.iv_camera),
        root.findViewById(R.id.iv_female), root.findViewById(R.id.iv_male),
        root.findViewById(R.id.iv_other), root.findViewById(R.id.iv_filter),
        root.findViewById(R.id.l_female), root.findViewById(R.id.l_male),
        root.findViewById(R.id.l_other), root.findViewById(R.id.rl_bottom),
        (RelativeLayout) root, root.findViewById(R.id.tv_camera));
  }
}
