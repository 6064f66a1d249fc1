/*
 * A text span whose draw-state hook sets the paint to one fixed color, parsed from a hex string on
 * each draw call.
 */
package com.calvinia.cartoon.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

class ImageDetectTipDialog$1 extends UnderlineSpan {
    public ImageDetectTipDialog$1() {
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#5459E8"));
    }
}
