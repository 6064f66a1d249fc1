package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** The picture multiplied by a dark ink material. */
public class DarkEffect extends Effect {
    public DarkEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrdk_fsh, R.drawable.mtr_penink3);
    }
}
