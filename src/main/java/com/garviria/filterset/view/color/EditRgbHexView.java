/*
 * Hex color entry panel: inflates a keypad layout, gives each clickable view its own listener
 * object holding this view, and keeps the typed digits in hexText, shown in binding.t. onKeyInput
 * edits that text. Once exactly six digits are present, it parses them as an opaque RGB color and
 * hands the result to the registered listener's callback. setColor seeds the text from an int
 * color and must run before key input has any effect, because onKeyInput leaves a null hexText
 * untouched.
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

import app.effect.manager.editor.ColorConsumer;
import app.effect.manager.view.color.RgbHexDeleteListener;
import app.effect.manager.view.color.RgbHexKey10Listener;
import app.effect.manager.view.color.RgbHexKey11Listener;
import app.effect.manager.view.color.RgbHexKey12Listener;
import app.effect.manager.view.color.RgbHexKey13Listener;
import app.effect.manager.view.color.RgbHexKey14Listener;
import app.effect.manager.view.color.RgbHexKey15Listener;
import app.effect.manager.view.color.RgbHexKey16Listener;
import app.effect.manager.view.color.RgbHexKey17Listener;
import app.effect.manager.view.color.RgbHexKey1Listener;
import app.effect.manager.view.color.RgbHexKey2Listener;
import app.effect.manager.view.color.RgbHexKey3Listener;
import app.effect.manager.view.color.RgbHexKey4Listener;
import app.effect.manager.view.color.RgbHexKey5Listener;
import app.effect.manager.view.color.RgbHexKey6Listener;
import app.effect.manager.view.color.RgbHexKey7Listener;
import app.effect.manager.view.color.RgbHexKey8Listener;
import app.effect.manager.view.color.RgbHexKey9Listener;

import com.garviria.filterset.databinding.FsViewEditRgbHexBinding;
import com.calvinia.cartoon.cn.R;

import java.util.Locale;

public class EditRgbHexView extends FrameLayout {
    /**
     * Binding of the inflated layout; binding.t displays the hex text and b through s are the
     * clickable keys.
     */
    public FsViewEditRgbHexBinding binding;
    /**
     * Digits typed so far, without the leading '#'; null until setColor runs.
     */
    public String hexText;
    /**
     * Receives completed colors; onKeyInput casts it to ColorConsumer, so only instances of that
     * class can be registered here.
     */
    public EditRgbHexView.RgbHexEditListener rgbHexListener;

    public EditRgbHexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching so the returned view is the layout root itself, which is then
        // added and bound explicitly.
        View root = LayoutInflater.from(context).inflate(R.layout.fs_view_edit_rgb_hex, this, false);
        addView(root);
        binding = FsViewEditRgbHexBinding.bind(root);

        // Each clickable view gets a separate listener object that keeps a reference to this view.
        binding.b.setOnClickListener(new RgbHexDeleteListener(this));
        binding.c.setOnClickListener(new RgbHexKey1Listener(this));
        binding.d.setOnClickListener(new RgbHexKey2Listener(this));
        binding.e.setOnClickListener(new RgbHexKey3Listener(this));
        binding.f.setOnClickListener(new RgbHexKey4Listener(this));
        binding.g.setOnClickListener(new RgbHexKey5Listener(this));
        binding.h.setOnClickListener(new RgbHexKey6Listener(this));
        binding.i.setOnClickListener(new RgbHexKey7Listener(this));
        binding.j.setOnClickListener(new RgbHexKey8Listener(this));
        binding.k.setOnClickListener(new RgbHexKey9Listener(this));
        binding.l.setOnClickListener(new RgbHexKey10Listener(this));
        binding.m.setOnClickListener(new RgbHexKey11Listener(this));
        binding.n.setOnClickListener(new RgbHexKey12Listener(this));
        binding.o.setOnClickListener(new RgbHexKey13Listener(this));
        binding.p.setOnClickListener(new RgbHexKey14Listener(this));
        binding.q.setOnClickListener(new RgbHexKey15Listener(this));
        binding.r.setOnClickListener(new RgbHexKey16Listener(this));
        binding.s.setOnClickListener(new RgbHexKey17Listener(this));
    }

    /**
     * Applies one key. With isDelete it drops the last character; an empty string stays empty
     * because length becomes -1. Otherwise hex is appended unless six characters are already
     * present. The display is refreshed either way, and a complete value is forwarded: "00A0FF"
     * becomes Color.parseColor("#00A0FF"), which is 0xFF00A0FF.
     */
    public final void onKeyInput(String hex, boolean isDelete) {
        if (hexText != null) {
            int length = hexText.length();
            if (isDelete) {
                if (--length >= 0) {
                    hexText = hexText.substring(0, length);
                }
            } else {
                if (hexText.length() != 6) {
                    hexText += hex;
                }
            }
        }
        // Also runs when hexText is null, in which case the text view is cleared.
        binding.t.setText(hexText);

        // Only a full six-character value is parsed; partial input is shown but not reported.
        if (rgbHexListener != null && hexText != null && hexText.length() == 6) {
            int parseColor = Color.parseColor("#" + hexText);
            ((ColorConsumer) rgbHexListener).callback.accept(parseColor);
        }
    }

    public void setColor(int rgb) {
        // Masking drops the alpha byte and %06X zero-pads to six uppercase digits, so 0x80001F3C
        // gives "001F3C". The listener is not called here.
        hexText = String.format(Locale.US, "%06X", rgb & 0xFFFFFF);
        binding.t.setText(hexText);
    }

    /**
     * Has no methods; onKeyInput's only use of it is a cast to ColorConsumer.
     */
    public interface RgbHexEditListener {
    }

    public void setRgbHexEditListener(EditRgbHexView.RgbHexEditListener listener) {
        this.rgbHexListener = listener;
    }
}
