/*
 * Calls the dialog's onViewClicked for each click its superclass accepts, passing the clicked view
 * through so the dialog can branch on it.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvDClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvDClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
