/*
 * Passes each accepted click on its view to the dialog's onViewClicked; the superclass decides
 * which clicks are accepted, so doClick holds all of this class's own behavior.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Tv5ClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public Tv5ClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
