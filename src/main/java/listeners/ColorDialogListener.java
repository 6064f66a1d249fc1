package listeners;

import com.calvinia.cartoon.feature.pixel.ColorPicker.ColorPickerPanel;
import com.calvinia.cartoon.feature.pixel.ColoringSelectListener;

/** Hands the colour taken in the colour picker dialog to the colouring screen. */
public class ColorDialogListener implements ColorPickerPanel.OnColorPickedListener {
    public final ColoringSelectListener selectListener;

    public ColorDialogListener(ColoringSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onColorPicked(int color) {
        selectListener.activity.selectColor(color);
    }
}
