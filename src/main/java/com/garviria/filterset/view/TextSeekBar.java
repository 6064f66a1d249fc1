/*
 * Builds in code a RelativeLayout row: a check box, a seek bar with a 50dp left margin, a centered
 * label 17dp down and a 1px black divider 40dp down. In duplexing mode the bar spans 0–200 around
 * a center of 100; otherwise it spans 0–100. The get/set pairs for progress and shown progress
 * convert between the raw bar value and caller values in opposite directions. setTypeText renders
 * the label from the current raw value. The public listener fields are only stored;
 * SeekBarCheckedListener and SeekBarProgressListener are the ones attached to the widgets.
 */
package com.garviria.filterset.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.effect.manager.seekbar.SeekBarCheckedListener;
import app.effect.manager.seekbar.SeekBarProgressListener;
import app.util.DensityUtils;

import java.util.Locale;

/**
 * A {@link TextSeekBar} is a compound layout that contains
 *  a checkBox, a seekbar, a TextView showing the type name
 *  and the progress, and a divider line.
 */
public class TextSeekBar extends RelativeLayout {

    public View divider;
    public SeekBar seekBar;
    public CheckBox checkBox;
    public TextView label;


    public boolean duplexing;
    public String text = "";

    public SeekBar.OnSeekBarChangeListener seekBarListener;
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        seekBar = new SeekBar(getContext());
        label = new TextView(getContext());
        checkBox = new CheckBox(getContext());
        divider = new View(getContext());

        divider.setBackgroundColor(Color.BLACK);

        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);

        LayoutParams checkBoxLayoutParams =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        addView(checkBox, checkBoxLayoutParams);

        checkBox.setChecked(false);

        LayoutParams seekBarParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        seekBarParams.leftMargin = DensityUtils.dp2px(50.0F);

        addView(seekBar, seekBarParams);

        LayoutParams textLayoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        textLayoutParams.topMargin = DensityUtils.dp2px(17.0F);
        addView(label, textLayoutParams);

        LayoutParams dividerLayoutParams =
                new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerLayoutParams.topMargin = DensityUtils.dp2px(40.0F);
        addView(divider, dividerLayoutParams);


//        自定义的值监听器
        setDuplexing(true);
        checkBox.setOnCheckedChangeListener(new SeekBarCheckedListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));


    }

    public boolean isCheckBoxChecked() {
        return checkBox.isChecked();
    }

    public int getProgress() {
        if (duplexing) {
            // Halves the raw value, so raw 150 returns 75 and raw 151 also returns 75.
            return seekBar.getProgress() / 2;
        } else {
            return seekBar.getProgress();
        }
    }

    public int getShowProgress() {
        int p = seekBar.getProgress();

        if (duplexing) {
            // Shifts raw 0–200 to a signed −100..100, so raw 150 shows as 50.
            p = p - 100;
        }
        return p;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCheckBoxShow(boolean isShow) {
        if (isShow) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check box's space in the layout.
            checkBox.setVisibility(View.INVISIBLE);
        }
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    public void setDuplexing(boolean duplexing) {
        this.duplexing = duplexing;

        if (duplexing) {
            // Each mode switch resets the bar to its neutral point: raw 100 (shown as 0) in
            // duplexing mode, and 0 otherwise.
            seekBar.setMax(200);
            seekBar.setProgress(100);
        } else {
            seekBar.setMax(100);
            seekBar.setProgress(0);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Stored only; the check box keeps the internal SeekBarCheckedListener.
        checkedListener = listener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBarListener = listener;
    }

    public void setProgress(int progress) {
        if (duplexing) {
            // Inverse of getProgress: 75 becomes raw 150.
            seekBar.setProgress(progress * 2);
        } else {
            seekBar.setProgress(progress);
        }
    }

    public void setShowProgress(int progress) {
        int p = progress;

        if (duplexing) {
            // Inverse of getShowProgress: −30 becomes raw 70.
            p += 100;
        }
        seekBar.setProgress(p);
    }

    public void setTypeText(String text) {
        this.text = text;

        int p = seekBar.getProgress();

        if (duplexing) {
            p = p - 100;
        }
        // Pads the shifted value to four characters, so text "Size" with raw 150 in duplexing mode
        // reads "Size:  50". The label changes only when this is called.
        label.setText(String.format(Locale.US, "%s:%4d", text, p));
    }


}
