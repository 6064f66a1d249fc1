package common.cartoon.app.page.editserve.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Template 4's touch layer over the two bands that start at the view's middle: a drag moves the
 * band nearer the finger (tranY40 the first, tranY41 the second) up or down, within half the
 * view's height. After each move the listener is told.
 */
public class ColorOverlayView extends View {

    public interface Listener {
        void onChanged(ColorOverlayView view);
    }

    public float tranY40, tranY41;
    public Listener listener;
    private boolean firstBand;
    private float lastY;

    public ColorOverlayView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float middle = getHeight() / 2f;
                firstBand = Math.abs(event.getY() - middle - tranY40) <= Math.abs(event.getY() - middle - tranY41);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = event.getY() - lastY;
                float limit = getHeight() / 2f;
                if (firstBand) {
                    tranY40 = Math.max(-limit, Math.min(limit, tranY40 + delta));
                } else {
                    tranY41 = Math.max(-limit, Math.min(limit, tranY41 + delta));
                }
                lastY = event.getY();
                if (listener != null) {
                    listener.onChanged(this);
                }
                break;
        }
        return true;
    }
}
