package common.app.cartoon.feature.album.facerecognition;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

import com.calvinia.cartoon.feature.album.facerecgnition.FaceRecognitionActivity;

/**
 * Steps the zoom onto a face: from the base matrix, the photo grows towards the zoom about the
 * view's centre and moves by the part of the translation reached.
 */
public class FaceZoomUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FaceRecognitionActivity activity;
    public final float scale;
    public final float[] center;
    public final float translateX;
    public final float translateY;

    public FaceZoomUpdateListener(FaceRecognitionActivity activity, float scale, float[] center, float translateX, float translateY) {
        this.activity = activity;
        this.scale = scale;
        this.center = center;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        float s = 1f + (scale - 1f) * f;
        Matrix m = new Matrix(activity.matrix);
        m.postScale(s, s, center[0], center[1]);
        m.postTranslate(translateX * f, translateY * f);
        activity.isScaling = true;
        activity.binding.faceRectView.shouldDraw = false;
        activity.binding.faceRectView.invalidate();
        activity.binding.imageView.setImageMatrix(m);
    }
}
