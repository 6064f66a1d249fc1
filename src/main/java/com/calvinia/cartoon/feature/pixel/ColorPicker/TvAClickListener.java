/*
 * Forwards debounced clicks on its view to the dialog's onViewClicked, giving it the clicked view
 * so it can tell which key was pressed.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvAClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvAClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
