package common.app.cartoon.feature.album.facerecognition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.view.View;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

/**
 * Ends the zoom onto a face at its clamped matrix (photo and touch view), and offers the start
 * button, and the next-face button when the photo has more than one face.
 */
public class FaceZoomEndListener extends AnimatorListenerAdapter {
    public final FaceRecognitionActivity activity;
    public final Matrix endMatrix;

    public FaceZoomEndListener(FaceRecognitionActivity activity, Matrix endMatrix) {
        this.activity = activity;
        this.endMatrix = endMatrix;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.isScaling = false;
        activity.binding.imageView.setImageMatrix(endMatrix);
        activity.binding.touchView.matrixState.matrix.set(endMatrix);
        activity.binding.llStartCartoon.setVisibility(View.VISIBLE);
        boolean more = activity.faceInfoList != null && activity.faceInfoList.size() > 1;
        activity.binding.rlSelectFace.setVisibility(more ? View.VISIBLE : View.INVISIBLE);
    }
}
