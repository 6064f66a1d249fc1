/*
 * Holds the views of the AR save screen for ViewBinding: three images, two layouts, two texts, a
 * save video view and a TouchMatrixView. getRoot returns the outer RelativeLayout.
 */
package com.calvinia.cartoon.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvinia.cartoon.feature.ar.video.ArSaveVideoView;
import com.calvinia.cartoon.view.TouchMatrixView;

public final class ActivityArSaveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RelativeLayout layoutFirst;

  @NonNull
  public final RelativeLayout layoutSecond;

  @NonNull
  public final ArSaveVideoView saveVideoView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TouchMatrixView touchMatrix;

  /**
   * The parameter order is not the field order: touchMatrix comes second here but is declared
   * last. Callers must pass arguments in this exact order, or views of the same type can be
   * silently swapped.
   */
  public ActivityArSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchMatrixView touchMatrix, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull RelativeLayout layoutFirst, @NonNull RelativeLayout layoutSecond,
      @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull ArSaveVideoView saveVideoView) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    // The views are only stored here, with no listeners or other setup.
    this.saveVideoView = saveVideoView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.touchMatrix = touchMatrix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout given as the first constructor argument.
    return rootView;
  }
}
