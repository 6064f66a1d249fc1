/*
 * Passes clicks on its view to the dialog's shared onViewClicked; like the other key listeners it
 * holds only the dialog and adds nothing else.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvBClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvBClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
