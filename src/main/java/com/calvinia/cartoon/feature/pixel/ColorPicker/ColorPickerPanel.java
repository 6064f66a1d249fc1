/*
 * Builds the picker dialog from its layout and keeps three inputs in step. Dragging in
 * ColorPickerView rewrites the hex label through its listener. A valid code typed in the edit
 * field moves the picker through setColor. When hexEnabled is set, tapping the label opens
 * ColorPickerHexInputDialog over a hidden picker. The constructor ends by applying the starting
 * colour, and OK reports colorPickerView.getColor() before it dismisses.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.CommonDialog;

import java.util.Locale;

import picker.ColorUtil;
import picker.HexInputCallback;

/**
 * The colour picker dialog: a hue/saturation/value picker starting at the given colour, its hex
 * code (typed in, or through the hex keypad dialog when hexEnabled), and OK, which hands the
 * colour to listener.
 */
public class ColorPickerPanel extends CommonDialog {
    /** Told the colour taken with OK. */
    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    public final ColorPickerView colorPickerView;
    public final LinearLayout pickerLayout;
    public final LinearLayout hexLayout;
    public final TextView tvHex;
    public final EditText hexEditText;
    public final View extraView;
    /**
     * False by default, so the label ignores taps until a caller sets it.
     */
    public boolean hexEnabled;
    /**
     * May stay null; OK then only closes the dialog.
     */
    public OnColorPickedListener listener;

    public ColorPickerPanel(@NonNull Context context, int color) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_color_picker);
        colorPickerView = findViewById(R.id.color_picker_view);
        pickerLayout = findViewById(R.id.picker_layout);
        hexLayout = findViewById(R.id.hex_layout);
        tvHex = findViewById(R.id.tv_hex);
        hexEditText = findViewById(R.id.et_hex_code);
        extraView = findViewById(R.id.extra_view);
        // Color.HSVToColor returns an opaque colour for the picker's hue, saturation and value,
        // and hex drops the alpha anyway.
        colorPickerView.listener = hsv -> tvHex.setText(hex(Color.HSVToColor(hsv)));
        tvHex.setOnClickListener(v -> {
            if (!hexEnabled) {
                return;
            }
            ColorPickerHexInputDialog hexDialog = new ColorPickerHexInputDialog(getContext(), tvHex.getText().toString());
            hexDialog.pickerHost = new HexInputCallback(this, hexDialog);
            // INVISIBLE rather than GONE keeps the picker's space, so the dialog does not shrink
            // while the keypad shows.
            pickerLayout.setVisibility(View.INVISIBLE);
            hexDialog.show();
        });
        hexEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly six hex digits apply: "ff8800" moves the picker, while "ff88" or
                // "#ff8800" leave it as it is.
                if (s.length() == 6 && s.toString().matches("[0-9a-fA-F]{6}")) {
                    setColor(ColorUtil.hexToColor(s.toString()));
                }
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (listener != null) {
                listener.onColorPicked(colorPickerView.getColor());
            }
            dismiss();
        });
        // Called last, once every view it writes to has been found.
        setColor(color);
    }

    /** Moves the picker to color and shows its code. */
    public void setColor(int color) {
        // Alpha is dropped here; for example 0xFFFF0000 gives hue 0, saturation 1, value 1.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        colorPickerView.updateHsv(false, hsv);
        tvHex.setText(hex(color));
    }

    private static String hex(int color) {
        // Masks off alpha and pads to six lowercase digits: 0x80FF0000 gives "ff0000" and 0x0000FF
        // gives "0000ff". Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "%06x", color & 0xFFFFFF);
    }
}
