/*
 * A keypad dialog anchored at the bottom of the screen lets the user enter a six-digit hex color
 * one key at a time. It shows "#" plus the digits typed so far, and paints a swatch once all six
 * are present. The constructor first normalizes the starting value, then inflates and binds the
 * views before the first refreshPreview, because that method writes to bound views. Each key press
 * edits hexColor and refreshes the preview. Done with six digits converts the color to HSV, pushes
 * it into the host panel's picker view and hex label, and dismisses the host dialog. Cancel, or
 * Done with fewer digits, only re-shows the host's picker layout and closes this dialog.
 */
package com.calvinia.cartoon.feature.pixel.ColorPicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.CommonDialog;
import com.calvinia.cartoon.feature.pixel.view.AppUITextView;

import picker.ColorUtil;
import picker.HexInputCallback;

public class ColorPickerHexInputDialog extends CommonDialog {
    /**
     * It may be null, and every use checks for that. When it is null, Done on a full value does
     * nothing at all.
     */
    public HexInputCallback pickerHost;//持有外面的dialog引用
    @BindView(R.id.tvCancel)
    AppUITextView tvCancel;
    @BindView(R.id.tvDone)
    AppUITextView tvDone;
    @BindView(R.id.preview_layout)
    LinearLayout previewLayout;
    @BindView(R.id.et_hex)
    TextView etHex;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tv1)
    AppUITextView tv1;
    @BindView(R.id.tv2)
    AppUITextView tv2;
    @BindView(R.id.tv3)
    AppUITextView tv3;
    @BindView(R.id.tv4)
    AppUITextView tv4;
    @BindView(R.id.tv5)
    AppUITextView tv5;
    @BindView(R.id.tv6)
    AppUITextView tv6;
    @BindView(R.id.tv7)
    AppUITextView tv7;
    @BindView(R.id.tv8)
    AppUITextView tv8;
    @BindView(R.id.tv9)
    AppUITextView tv9;
    @BindView(R.id.tv0)
    AppUITextView tv0;
    @BindView(R.id.tvA)
    AppUITextView tvA;
    @BindView(R.id.tvB)
    AppUITextView tvB;
    @BindView(R.id.tvC)
    AppUITextView tvC;
    @BindView(R.id.tvD)
    AppUITextView tvD;
    @BindView(R.id.tvE)
    AppUITextView tvE;
    @BindView(R.id.tvF)
    AppUITextView tvF;
    @BindView(R.id.new_color_panel)
    View newColorPanel;
    @BindView(R.id.hex_layout)
    LinearLayout hexLayout;
    /**
     * Holds zero to six hex characters without the leading "#". Digit keys append upper-case
     * letters, and input is capped at six characters.
     */
    public String hexColor;

    public ColorPickerHexInputDialog(@NonNull Context context, String hexColor) {
        super(context, R.style.CommonDialog);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.bottom_anim_style);
        }
        this.hexColor = hexColor;
        // Any starting value that is not exactly six characters, for example "fff", is replaced
        // with "ffffff".
        if (hexColor.length() != 6) {
            this.hexColor = "ffffff";
        }

        setContentView(getLayoutInflater().inflate(R.layout.dialog_color_hex_input, null));
        ButterKnife.bind(this);
        refreshPreview();
    }

    public final void refreshPreview() {
        etHex.setText("#" + hexColor);
        // Color.parseColor is only reached with a full value. After partial input such as "1A",
        // the swatch keeps showing the last complete color while the text shows "#1A".
        if (hexColor.length() == 6) {
            newColorPanel.setBackgroundColor(Color.parseColor("#" + hexColor));
        }
    }


    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9,
            R.id.tv0, R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvE, R.id.tvF, R.id.tvDone, R.id.tvCancel, R.id.tvDelete})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvCancel) {
            if (pickerHost != null) {
                pickerHost.panel.pickerLayout.setVisibility(View.VISIBLE);
            }
            dismiss();
            return;
        }
        if (view.getId() == R.id.tvDelete) {
            // Delete on empty input is a no-op, so substring never receives -1.
            if (hexColor.length() == 0) return;
            hexColor = hexColor.substring(0, hexColor.length() - 1);
            refreshPreview();
        } else if (view.getId() == R.id.tvDone) {
            // An incomplete value is discarded rather than applied, and the picker the host hid is
            // shown again.
            if (hexColor.length() != 6) {
                if (pickerHost != null) {
                    pickerHost.panel.pickerLayout.setVisibility(View.VISIBLE);
                }
                dismiss();
            } else {
                if (pickerHost != null) {
                    // apply the entered color to the picker and close the input
                    int color = ColorUtil.hexToColor(hexColor);
                    ColorPickerPanel panel = pickerHost.panel;
                    ColorPickerView colorPickerView = panel.colorPickerView;
                    // The picker view takes HSV, not an int color; for example "FF0000" becomes
                    // hue 0, saturation 1, value 1.
                    float[] hsv = new float[3];
                    Color.colorToHSV(color, hsv);
                    colorPickerView.updateHsv(true, hsv);
                    // The host's hex label gets the bare digits without "#", unlike etHex here.
                    panel.tvHex.setText(hexColor);
                    panel.pickerLayout.setVisibility(View.VISIBLE);
                    pickerHost.dialog.dismiss();
                }
            }
        } else {
            // Once six digits are entered, further keys are ignored until Delete shortens the
            // value.
            if (hexColor.length() == 6) return;
            // Starts empty so that an id not matched by the switch appends nothing.
            String num = "";
            switch (view.getId()) {
                case R.id.tv1:
                    num = "1";
                    break;
                case R.id.tv2:
                    num = "2";
                    break;
                case R.id.tv3:
                    num = "3";
                    break;
                case R.id.tv4:
                    num = "4";
                    break;
                case R.id.tv5:
                    num = "5";
                    break;
                case R.id.tv6:
                    num = "6";
                    break;
                case R.id.tv7:
                    num = "7";
                    break;
                case R.id.tv8:
                    num = "8";
                    break;
                case R.id.tv9:
                    num = "9";
                    break;
                case R.id.tv0:
                    num = "0";
                    break;
                case R.id.tvA:
                    num = "A";
                    break;
                case R.id.tvB:
                    num = "B";
                    break;
                case R.id.tvC:
                    num = "C";
                    break;
                case R.id.tvD:
                    num = "D";
                    break;
                case R.id.tvE:
                    num = "E";
                    break;
                case R.id.tvF:
                    num = "F";
                    break;
            }
            hexColor = hexColor + num;
            refreshPreview();
        }
    }

    @OnLongClick(R.id.tvDelete)
    public boolean onDeleteLongClick() {
        // Clearing to an empty string shows just "#" and leaves the swatch unchanged, because
        // refreshPreview skips parsing.
        hexColor = "";
        refreshPreview();
        // Returning true consumes the long press, so the normal Delete click handler does not also
        // run and remove a character.
        return true;
    }
}
