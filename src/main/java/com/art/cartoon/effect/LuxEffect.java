package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvinia.cartoon.cn.R;

import app.gl.filter.SizeSpec;

/** A soft light of an opaque paint material. */
public class LuxEffect extends Effect {
    public LuxEffect(Context ctx, SizeSpec spec, Bitmap bitmap) {
        super(ctx, spec, bitmap, R.raw.mtrlx_fsh, R.drawable.mtr_opaco);
    }
}
