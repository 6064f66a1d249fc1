/*
 * Relays a click to the dialog's onViewClicked with the clicked view; ButterKnife's debouncing
 * drops clicks that arrive before its posted re-enable runs.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Tv3ClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public Tv3ClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
