package common.cartoon.app.page.editserve.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Template 3's touch layer over the two diagonal halves: a drag below the view's diagonal moves
 * the lower half (tranY0), above it the upper half (tranY1), along the diagonal, each within a
 * quarter of the view's width. After each move the listener is told.
 */
public class CompareOverlayView extends View {

    public interface Listener {
        void onChanged(CompareOverlayView view);
    }

    public float tranY0, tranY1;
    public Listener listener;
    private boolean lowerHalf;
    private float lastX, lastY;

    public CompareOverlayView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lowerHalf = event.getX() + event.getY() > getWidth();
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = (event.getX() - lastX + event.getY() - lastY) / 2f;
                float limit = getWidth() / 4f;
                if (lowerHalf) {
                    tranY0 = Math.max(-limit, Math.min(limit, tranY0 + delta));
                } else {
                    tranY1 = Math.max(-limit, Math.min(limit, tranY1 + delta));
                }
                lastX = event.getX();
                lastY = event.getY();
                if (listener != null) {
                    listener.onChanged(this);
                }
                break;
        }
        return true;
    }
}
