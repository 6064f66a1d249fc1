/*
 * Behaves like its sibling span: updateDrawState only sets the paint color, parsing the same hex
 * string every time text is drawn.
 */
package com.calvinia.cartoon.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

class ImageDetectTipDialog$2 extends UnderlineSpan {
    public ImageDetectTipDialog$2() {
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#5459E8"));
    }
}
