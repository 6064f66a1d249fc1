/*
 * Forwards clicks on the cancel view to the dialog's onViewClicked, the same handler the digit
 * keys use, passing the view so the dialog can recognise it.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvCancelClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvCancelClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
