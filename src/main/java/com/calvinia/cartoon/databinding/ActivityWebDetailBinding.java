/*
 * Holds the views of a page built around a WebView under a RelativeLayout root with a top bar,
 * filled only through the constructor because no inflate or bind factory exists.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final WebView webView;

  /**
   * rootView and rlTopLayout share a type, so swapping them compiles but binds the wrong view.
   */
  public ActivityWebDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPreview, @NonNull RelativeLayout rlTopLayout, @NonNull TextView title,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.rlTopLayout = rlTopLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
