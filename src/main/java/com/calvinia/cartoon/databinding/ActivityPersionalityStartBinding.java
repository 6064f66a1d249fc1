/*
 * Wraps the activity_persionality_start layout. Its only factory inflates without a parent and
 * fills the constructor with plain findViewById results. No lookup is checked, so a missing id
 * passes null to the constructor instead of throwing as the bind-based bindings do.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.cn.R;

public final class ActivityPersionalityStartBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivWay;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvWay;

  /**
   * lRoot receives the inflated root a second time, in the same call that passes it as rootView;
   * ll_root is a different view looked up by id, and neither lRoot nor lBottomOption is stored.
   */
  public ActivityPersionalityStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivResult, @NonNull ImageView ivStart, @NonNull ImageView ivWay,
      @NonNull LinearLayout lBottomOption, @NonNull LinearLayout ll,
      @NonNull RelativeLayout lRoot, @NonNull RelativeLayout llRoot, @NonNull TextView tvResult,
      @NonNull TextView tvStart, @NonNull TextView tvWay) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.ivStart = ivStart;
    this.ivWay = ivWay;
    this.ll = ll;
    this.llRoot = llRoot;
    this.tvResult = tvResult;
    this.tvStart = tvStart;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersionalityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes get no LayoutParams, and the result is
    // not attached anywhere.
    View root = inflater.inflate(R.layout.activity_persionality_start, null, false);
    // findViewById checks the root and its descendants and is generic in its return type, so each
    // result is cast to its parameter type at this call; a view of the wrong class throws
    // ClassCastException.
    return new ActivityPersionalityStartBinding((RelativeLayout) root,
        root.findViewById(R.id.iv_result), root.findViewById(R.id.iv_start),
        root.findViewById(R.id.iv_way), root.findViewById(R.id.l_bottom_option),
        root.findViewById(R.id.ll), (RelativeLayout) root, root.findViewById(R.id.ll_root),
        root.findViewById(R.id.tv_result), root.findViewById(R.id.tv_start),
        root.findViewById(R.id.tv_way));
  }
}
