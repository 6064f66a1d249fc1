/*
 * Delivers its view's clicks to the dialog's onViewClicked; unbind detaches this listener by
 * setting the view's click listener to null.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TvEClickListener extends DebouncingOnClickListener {
  public final ColorPickerHexInputDialog dialog;

  public TvEClickListener(ColorPickerHexInputDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
