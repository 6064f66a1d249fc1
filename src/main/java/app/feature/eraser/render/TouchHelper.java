package app.feature.eraser.render;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a one-finger drag on the editor into a move of the movable (portrait) layers: each move
 * adds its offset to matrix, which the renderer applies once and resets, and to the portrait's
 * kept matrix; then it asks for a frame.
 */
public class TouchHelper implements View.OnTouchListener {
    public final Matrix matrix = new Matrix();
    public final HairFeatureFragment fragment;
    public final Runnable requestRender;
    public boolean touchEnabled = true;
    public float lastX;
    public float lastY;

    public TouchHelper(HairFeatureFragment fragment, Runnable requestRender) {
        this.fragment = fragment;
        this.requestRender = requestRender;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - lastX;
            float dy = event.getY() - lastY;
            matrix.postTranslate(dx, dy);
            fragment.portraitHelper.matrix.postTranslate(dx, dy);
            requestRender.run();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
