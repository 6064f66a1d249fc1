/*
 * Declares a ViewBinding that has no view fields, no constructor arguments and no factory methods.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomTopContentViewBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
