/*
 * Builds a two-input pass; it shares its shader with LuxEffect, so only the tech material sets the
 * two apart.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** A soft light of a bright material. */
public class LivelyEffect extends Effect {
    public LivelyEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrlx_fsh, R.drawable.mtr_tech);
    }
}
