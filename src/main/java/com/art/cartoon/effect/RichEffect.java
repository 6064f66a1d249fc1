/*
 * Builds a two-input pass with the gesso material, shared with GrungeEffect but run through
 * another shader.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** Sepia times a gesso material. */
public class RichEffect extends Effect {
    public RichEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrsp_fsh, R.drawable.mtr_gesso);
    }
}
