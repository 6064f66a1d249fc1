/*
 * Binds a dialog layout whose RelativeLayout root holds a guide image and container, a
 * RecyclerView, a confirm label, a title and a click mask view. inflate reads
 * R.layout.dialog_art_breeder_style, which is therefore the file to edit when changing these
 * views, and passes the root to bind. bind finds six children by ID in a fixed order and returns a
 * binding only if all exist; otherwise it throws, naming the first resource it could not find.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvinia.cartoon.cn.R;

public final class DialogEvviToStyleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View viewClickMask;

  /**
   * tvTitle is accepted but not kept, so it is the only parameter with no matching field.
   */
  public DialogEvviToStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGuide, @NonNull LinearLayout llGuide, @NonNull RecyclerView rvStyle,
      @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull View viewClickMask) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.llGuide = llGuide;
    this.rvStyle = rvStyle;
    this.tvOk = tvOk;
    this.viewClickMask = viewClickMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvviToStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvviToStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root rather than parent, which bind
    // needs; attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_art_breeder_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvviToStyleBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out with id still set; for example, if iv_guide and ll_guide are found
    // but rv_style is not, the message names rv_style's resource.
    missingId: {
      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_click_mask;
      // The local is typed as View, so any View subclass under view_click_mask passes.
      View viewClickMask = ViewBindings.findChildViewById(rootView, id);
      if (viewClickMask == null) {
        break missingId;
      }

      // The root cast means the layout's top element must stay a RelativeLayout.
      return new DialogEvviToStyleBinding((RelativeLayout) rootView, ivGuide, llGuide, rvStyle,
          tvOk, tvTitle, viewClickMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
