package com.app.main.feature.album.face;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

/** One step of the test page's glide: the start matrix moved by the animated part of (dx, dy). */
public class MatrixTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TestFaceNeckActivity activity;
    public final float dx;
    public final float dy;
    public final Matrix start;

    public MatrixTranslateListener(TestFaceNeckActivity activity, float dx, float dy, Matrix start) {
        this.activity = activity;
        this.dx = dx;
        this.dy = dy;
        this.start = start;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        Matrix m = new Matrix(start);
        m.postTranslate(dx * f, dy * f);
        activity.binding.ivPhoto.setImageMatrix(m);
    }
}
