package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** The picture in blocks, times a pen material. */
public class ObamaEffect extends Effect {
    public ObamaEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrpi_fsh, R.drawable.mtr_pen);
    }
}
