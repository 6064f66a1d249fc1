package common.cartoon.app.page.editserve.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Template 2's touch layer over the line mask: one finger moves it (tranX, tranY), two fingers turn
 * it (rotate, degrees). After each move the listener is told.
 */
public class MaskOverlayView extends View {

    public interface Listener {
        void onChanged(MaskOverlayView view);
    }

    public float rotate, tranX, tranY;
    public Listener listener;
    private float lastX, lastY, lastAngle;

    public MaskOverlayView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the finger that stays leads the move from where it is
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float angle = angle(event);
                    rotate += angle - lastAngle;
                    lastAngle = angle;
                } else {
                    tranX += event.getX() - lastX;
                    tranY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                if (listener != null) {
                    listener.onChanged(this);
                }
                break;
        }
        return true;
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
