/*
 * Relays accepted clicks to the dialog's onViewClicked with the originating view; the debouncing
 * superclass may drop rapid repeat clicks first.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvCClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvCClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
