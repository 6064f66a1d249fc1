/*
 * Holds a downloading dialog's label under a RelativeLayout root, filled only through the
 * constructor because there is no inflate or bind factory.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogDownloadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDownload;

  /**
   * Arguments are positional: the root, then the Lottie animation view, then the label.
   */
  public DialogDownloadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ivAd, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
