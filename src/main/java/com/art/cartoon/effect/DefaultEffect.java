/*
 * Builds a single-input pass with the plain fragment shader and no material, so only the picture
 * goes in.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** The picture as it is. */
public class DefaultEffect extends Effect {
    public DefaultEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.fragment_sharder, 0);
    }
}
