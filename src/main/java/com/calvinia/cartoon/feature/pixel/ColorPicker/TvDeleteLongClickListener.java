/*
 * Calls the dialog's onDeleteLongClick on a long press and returns its result to Android; true
 * marks the press as consumed and stops a click from following.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

public final class TvDeleteLongClickListener implements View.OnLongClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvDeleteLongClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final boolean onLongClick(View view) {
    return dialog.onDeleteLongClick();
  }
}
