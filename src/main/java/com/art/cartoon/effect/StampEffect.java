package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** The picture kept where a pen-ink material is light. */
public class StampEffect extends Effect {
    public StampEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrch_fsh, R.drawable.mtr_penink3);
    }
}
