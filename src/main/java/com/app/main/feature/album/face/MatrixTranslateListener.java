package com.app.main.feature.album.face;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * One step of a face page's glide: the start matrix moved by the animated part of (dx, dy), shown
 * on the page's photo view.
 */
public class MatrixTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ImageView view;
    public final float dx;
    public final float dy;
    public final Matrix start;

    public MatrixTranslateListener(ImageView view, float dx, float dy, Matrix start) {
        this.view = view;
        this.dx = dx;
        this.dy = dy;
        this.start = start;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        Matrix m = new Matrix(start);
        m.postTranslate(dx * f, dy * f);
        view.setImageMatrix(m);
    }
}
