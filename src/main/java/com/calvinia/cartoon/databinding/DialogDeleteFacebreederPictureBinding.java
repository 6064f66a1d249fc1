package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with an empty set of views; getRoot always returns null.
 */
public final class DialogDeleteFacebreederPictureBinding implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
