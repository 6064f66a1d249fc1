package common.app.cartoon.feature.album.facerecognition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

/**
 * Ends the move back inside the bounds at the clamped matrix, for the photo and the touch view.
 */
public class FlyEndListener extends AnimatorListenerAdapter {
    public final FaceRecognitionActivity activity;
    public final Matrix end;

    public FlyEndListener(FaceRecognitionActivity activity, Matrix end) {
        this.activity = activity;
        this.end = new Matrix(end);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.binding.imageView.setImageMatrix(end);
        activity.binding.touchView.matrixState.matrix.set(end);
    }
}
