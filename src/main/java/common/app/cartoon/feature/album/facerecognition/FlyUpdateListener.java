package common.app.cartoon.feature.album.facerecognition;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

/**
 * Steps the photo's move back inside its bounds after a drag: the start matrix moved by the part
 * of the displacement reached.
 */
public class FlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FaceRecognitionActivity activity;
    public final float dx;
    public final float dy;
    public final Matrix start;

    public FlyUpdateListener(FaceRecognitionActivity activity, float dx, float dy, Matrix start) {
        this.activity = activity;
        this.dx = dx;
        this.dy = dy;
        this.start = new Matrix(start);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        Matrix m = new Matrix(start);
        m.postTranslate(dx * f, dy * f);
        activity.binding.imageView.setImageMatrix(m);
        activity.binding.touchView.matrixState.matrix.set(m);
    }
}
