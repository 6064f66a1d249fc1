/*
 * Builds a two-input pass: the picture plus the tessuto material, which PaintEffect also uses
 * under another shader.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** A faded screen of a fabric material. */
public class FlowEffect extends Effect {
    public FlowEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrfw_fsh, R.drawable.mtr_tessuto);
    }
}
