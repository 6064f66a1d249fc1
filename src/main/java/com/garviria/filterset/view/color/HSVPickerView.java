/*
 * Combined HSV picker made of a hue seek bar (binding.b), a saturation/value square (binding.d)
 * and a hide control (binding.c), each wired to a listener object holding this view. setColor
 * pushes an external color into both controls.
 */
package com.garviria.filterset.view.color;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.effect.manager.view.color.HsvHideClickListener;
import app.effect.manager.view.color.HsvHueSeekListener;
import app.effect.manager.view.color.HsvSvPickBridge;

import com.garviria.filterset.databinding.FsViewHsvPickerBinding;
import com.calvinia.cartoon.cn.R;

public class HSVPickerView extends FrameLayout {
    public FsViewHsvPickerBinding binding;
    public HSVPickerView.HSVPickListener hsvPickListener;

    public HSVPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(context).inflate(R.layout.fs_view_hsv_picker, this, false);
        addView(root);
        binding = FsViewHsvPickerBinding.bind(root);

        binding.b.setOnSeekBarChangeListener(new HsvHueSeekListener(this));
        binding.d.setSvPickListener(new HsvSvPickBridge(this));
        binding.c.setOnClickListener(new HsvHideClickListener(this));
    }

    public void setColor(int rgb) {
        float[] hsv = new float[3];
        Color.colorToHSV(rgb, hsv);
        binding.d.setColor(hsv);
        // The seek bar runs opposite to hue: hue 90 gives 100 - 25 = 75, hue 0 gives 100, and the
        // cast truncates fractions.
        binding.b.setProgress(100 - (int) (hsv[0] * 100f / 360f));
    }

    public void setHsvPickListener(HSVPickListener hsvPickListener) {
        this.hsvPickListener = hsvPickListener;
    }

    /**
     * SVPickerView calls onHSVChanged with the RGB color on each press or move inside its square,
     * and onHSVPicked when the finger lifts.
     */
    public interface HSVPickListener {
        void onHSVChanged(int rgb);

        void onHSVPicked();
    }
}
