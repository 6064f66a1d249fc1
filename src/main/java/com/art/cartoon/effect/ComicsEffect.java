/*
 * Builds a single-input pass: the comics shader runs on the picture alone, since no material is
 * given.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** Posterised colour with dark ink lines. */
public class ComicsEffect extends Effect {
    public ComicsEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.comics, 0);
    }
}
