/*
 * Builds a two-input pass: the picture as input 0 and the blue ink material as input 1.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** An overlay of a blue ink material. */
public class InkEffect extends Effect {
    public InkEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrbi_fsh, R.drawable.mtr_blueink);
    }
}
