/*
 * Builds a two-input pass of the picture and the vernice material, through a shader no other
 * effect here uses.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** Hard light of a varnish material's grey. */
public class OilEffect extends Effect {
    public OilEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrdt_fsh, R.drawable.mtr_vernice1);
    }
}
