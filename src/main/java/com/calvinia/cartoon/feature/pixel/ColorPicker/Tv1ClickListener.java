/*
 * Forwards clicks on its view to the dialog's onViewClicked with that view; the binding class
 * creates one instance, and unbind detaches it.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Tv1ClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public Tv1ClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
