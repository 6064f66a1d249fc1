package com.app.main.feature.album.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.TestFaceNeckActivity;

/** At the end of the test page's glide, the picture keeps the end matrix. */
public class MatrixAnimListener extends AnimatorListenerAdapter {
    public final TestFaceNeckActivity activity;
    public final Matrix end;

    public MatrixAnimListener(TestFaceNeckActivity activity, Matrix end) {
        this.activity = activity;
        this.end = end;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.matrix.set(end);
        activity.binding.ivPhoto.setImageMatrix(end);
    }
}
