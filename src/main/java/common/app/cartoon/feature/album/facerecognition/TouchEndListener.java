package common.app.cartoon.feature.album.facerecognition;

import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * When the fingers lift, the photo moves back so that it covers its bounds again.
 */
public class TouchEndListener implements TouchMatrixView.OnTouchEndListener {
    public final FaceRecognitionActivity activity;

    public TouchEndListener(FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchEnd(Matrix matrix) {
        Matrix current = new Matrix(matrix);
        FaceRecognitionActivity.animateToMatrix(activity, current, activity.clampMatrix(current));
    }
}
