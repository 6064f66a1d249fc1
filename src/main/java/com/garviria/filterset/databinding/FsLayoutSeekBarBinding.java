/*
 * Wraps a FrameLayout root that, with no constructor to set it, callers assign directly before
 * calling getRoot.
 */
package com.garviria.filterset.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FsLayoutSeekBarBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
