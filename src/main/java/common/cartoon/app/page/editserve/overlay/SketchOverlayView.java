package common.cartoon.app.page.editserve.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Template 5's touch layer over the sketch band: a drag moves the band up or down (tranY5), within
 * half the view's height. After each move the listener is told.
 */
public class SketchOverlayView extends View {

    public interface Listener {
        void onChanged(SketchOverlayView view);
    }

    public float tranY5;
    public Listener listener;
    private float lastY;

    public SketchOverlayView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float limit = getHeight() / 2f;
                tranY5 = Math.max(-limit, Math.min(limit, tranY5 + event.getY() - lastY));
                lastY = event.getY();
                if (listener != null) {
                    listener.onChanged(this);
                }
                break;
        }
        return true;
    }
}
