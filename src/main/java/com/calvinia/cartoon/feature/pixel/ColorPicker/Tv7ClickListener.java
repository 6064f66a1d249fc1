/*
 * Delegates debounced clicks to the dialog's onViewClicked and hands over the clicked view
 * unchanged; it holds no state beyond the final dialog reference.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Tv7ClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public Tv7ClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
