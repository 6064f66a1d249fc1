/*
 * Holds nine views of the anim upload screen, set once through the constructor. There is no
 * inflate or bind method here, so the caller looks the views up and passes them in parameter
 * order.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.ad.nativeAd.NativeAdTemplateView;

public final class ActivityEditAnimUploadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final NativeAdTemplateView nativeAdView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Eleven views come in and nine are kept, with firstImage and relativeLayout dropped. The
   * RelativeLayout contentLayout is stored as panelLayout. The ConstraintLayout argument named
   * panelLayout is stored as constraintContent, so the field and the parameter of the same name
   * hold different views.
   */
  public ActivityEditAnimUploadBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout contentLayout, @NonNull ConstraintLayout panelLayout,
      @NonNull ImageView firstImage, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull NativeAdTemplateView nativeAdView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.panelLayout = contentLayout;
    this.constraintContent = panelLayout;
    this.progressBar = progressBar;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.nativeAdView = nativeAdView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
