/*
 * Builds a two-input pass with the tessuto material, the one FlowEffect uses, but under a
 * different shader.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** Linear light of a canvas material, warmed. */
public class PaintEffect extends Effect {
    public PaintEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrgr_fsh, R.drawable.mtr_tessuto);
    }
}
