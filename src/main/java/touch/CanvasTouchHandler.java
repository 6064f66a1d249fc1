package touch;

import android.graphics.Matrix;
import android.view.MotionEvent;

/*
 * Turns one-finger drags on a canvas into a translation kept in transformMatrix.
 */
public class CanvasTouchHandler {
    public final Matrix transformMatrix = new Matrix();
    private float lastX;
    private float lastY;

    public void handleTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            transformMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
        }
        lastX = event.getX();
        lastY = event.getY();
    }
}
