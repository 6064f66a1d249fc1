package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an export-format dialog's root plus three RelativeLayout choices, one each for JPG, PNG
 * and video. getRoot returns the root.
 */
public final class DialogExportFormatArBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout jpgLayout;

  @NonNull
  public final RelativeLayout pngLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * All four parameters are RelativeLayout, so only their position decides which becomes
   * jpgLayout, pngLayout or videoLayout.
   */
  public DialogExportFormatArBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout jpgLayout, @NonNull RelativeLayout pngLayout,
      @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.jpgLayout = jpgLayout;
    this.pngLayout = pngLayout;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
