/*
 * Routes debounced clicks on its view into the dialog's onViewClicked, the single click entry
 * point shared by every key in the dialog.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvFClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvFClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
