/*
 * Binds a splash variant whose RelativeLayout root holds a logo, a static image, an ad container,
 * a SurfaceView and a skip label. Both inflate overloads load R.layout.activity_splash_show and
 * pass the root to bind, which finds the five children by ID in a fixed order. The binding is
 * built only if all five are present; otherwise an exception names the first one that is not.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvinia.cartoon.cn.R;

public final class ActivitySplashShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStaticImg;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final SurfaceView sv;

  @NonNull
  public final TextView tvSkip;

  public ActivitySplashShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivStaticImg, @NonNull RelativeLayout rlAd, @NonNull SurfaceView sv,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivStaticImg = ivStaticImg;
    this.rlAd = rlAd;
    this.sv = sv;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build fitting layout params; attaching is done by
    // hand just below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashShowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_logo, iv_static_img, rl_ad, sv, tv_skip; if iv_logo is found but
    // iv_static_img is not, id stays R.id.iv_static_img when the break jumps past the return.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_static_img;
      ImageView ivStaticImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticImg == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.sv;
      SurfaceView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySplashShowBinding((RelativeLayout) rootView, ivLogo, ivStaticImg, rlAd, sv, tvSkip);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // text names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
