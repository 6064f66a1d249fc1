package picker;

import com.calvinia.cartoon.feature.pixel.ColorPicker.ColorPickerHexInputDialog;
import com.calvinia.cartoon.feature.pixel.ColorPicker.ColorPickerPanel;

/**
 * What the hex input dialog acts on: the colour picker panel that opened it (its colour, hex
 * text and picker layout) and the hex dialog itself, closed once a colour is taken.
 */
public class HexInputCallback {
    public final ColorPickerPanel panel;
    public final ColorPickerHexInputDialog dialog;

    public HexInputCallback(ColorPickerPanel panel, ColorPickerHexInputDialog dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }
}
