package com.app.main.feature.album.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.widget.ImageView;

/** At the end of a face page's glide, the page's matrix and its photo view keep the end matrix. */
public class MatrixAnimListener extends AnimatorListenerAdapter {
    public final ImageView view;
    public final Matrix matrix;
    public final Matrix end;

    public MatrixAnimListener(ImageView view, Matrix matrix, Matrix end) {
        this.view = view;
        this.matrix = matrix;
        this.end = end;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        matrix.set(end);
        view.setImageMatrix(end);
    }
}
