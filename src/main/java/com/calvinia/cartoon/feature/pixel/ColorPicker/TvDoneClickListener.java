/*
 * Forwards clicks on the done view to the dialog's onViewClicked, which receives it like any other
 * key, so the dialog must tell done apart by the view.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvDoneClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvDoneClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
