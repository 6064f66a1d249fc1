/*
 * Builds a two-input pass of the picture and the gesso material, the same material RichEffect
 * pairs with sepia.
 */
package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** The grain of a gesso material added. */
public class GrungeEffect extends Effect {
    public GrungeEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrgn_fsh, R.drawable.mtr_gesso);
    }
}
