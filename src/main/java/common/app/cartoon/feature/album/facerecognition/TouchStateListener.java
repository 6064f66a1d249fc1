package common.app.cartoon.feature.album.facerecognition;

import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;
import com.calvinia.cartoon.view.TouchMatrixView;

/**
 * Moves and zooms the photo with the user's fingers on the touch view (not while a face zoom runs).
 */
public class TouchStateListener implements TouchMatrixView.OnMatrixChangeListener {
    public final FaceRecognitionActivity activity;

    public TouchStateListener(FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMatrixChange(Matrix matrix) {
        if (!activity.isScaling) {
            activity.binding.imageView.setImageMatrix(matrix);
        }
    }
}
