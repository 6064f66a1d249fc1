/*
 * Binds a splash layout whose RelativeLayout root holds a static image, an ad container and a
 * SurfaceView. inflate loads R.layout.activity_splash and hands the result to bind. bind looks up
 * the three children by ID in a fixed order and builds the binding only when all are found,
 * otherwise it throws with the first ID it could not find.
 */
package com.calvinia.cartoon.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvinia.cartoon.cn.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatic;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final SurfaceView sv;

  public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStatic,
      @NonNull RelativeLayout rlAd, @NonNull SurfaceView sv) {
    this.rootView = rootView;
    this.ivStatic = ivStatic;
    this.rlAd = rlAd;
    this.sv = sv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no parent is available to turn the root's
    // layout_ attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater build layout params that suit parent
    // without adding the view; the view is added on the next line only if asked.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break leaves the absent view's ID in
    // it for the message below.
    missingId: {
      id = R.id.iv_static;
      ImageView ivStatic = ViewBindings.findChildViewById(rootView, id);
      if (ivStatic == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivStatic, rlAd, sv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
