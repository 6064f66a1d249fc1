/*
 * Sends a short click on the delete view to the dialog's onViewClicked; long presses on the same
 * view go through the separate long-click listener.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvDeleteClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvDeleteClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
