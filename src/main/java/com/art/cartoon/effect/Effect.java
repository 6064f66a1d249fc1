package com.art.cartoon.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.cn.R;

import app.calvalor.task.BitmapUtils;
import app.gl.filter.BaseFilter;
import app.gl.filter.SizeSpec;

/**
 * A Cartoon_1 art effect in its plainest form: one shader pass over the picture, with an optional
 * material picture as the second input, drawn to the current surface by render(). Needs a current
 * GL context from construction to render().
 */
public class Effect {
    public final BaseFilter filter;

    /** fragmentShader is a raw shader; material a drawable (0 = none). */
    protected Effect(Context ctx, SizeSpec spec, Bitmap bitmap, int fragmentShader, int material) {
        filter = new BaseFilter(material == 0 ? 1 : 2);
        filter.initProgram(ctx, R.raw.vertext_shader, fragmentShader);
        filter.initFbo(spec, false);
        // The picture goes in as a texture id, since a Bitmap input is recycled once uploaded.
        filter.setInput(0, BitmapUtils.createGlTexture(bitmap, false));
        if (material != 0) {
            filter.setInput(1, BitmapFactory.decodeResource(ctx.getResources(), material));
        }
    }

    /** Draws once to the current surface, then frees the pass. */
    public void render() {
        filter.render(false);
        filter.release(-1);
    }
}
