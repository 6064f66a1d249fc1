/*
 * Calls the dialog's onViewClicked with the clicked view; the dialog reference is fixed at
 * construction and stays set after unbind removes this listener.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Tv4ClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public Tv4ClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
