package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that turns its touches into hooks for subclasses: one finger gives
 * onTouchDown/Move/Up at its position; a second finger starts a pinch (onScaleBegin with both
 * fingers, which sets startSpan and the focus between them) and each move of the pinch gives
 * onScale with the current span.
 */
public class ZoomImageView extends AppCompatImageView {
    public float startSpan = 1;
    public float scaleFocusX;
    public float scaleFocusY;
    private boolean scaling;

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scaling = false;
                onTouchDown(x, y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    scaling = true;
                    onScaleBegin(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling && event.getPointerCount() >= 2) {
                    onScale((float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0)));
                } else if (!scaling) {
                    onTouchMove(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(x, y);
                break;
            default:
                break;
        }
        return true;
    }

    public void onTouchDown(float x, float y) {
    }

    public void onTouchMove(float x, float y) {
    }

    public void onTouchUp(float x, float y) {
    }

    /** Two fingers at (x0, y0) and (x1, y1) start a pinch. */
    public void onScaleBegin(float x0, float y0, float x1, float y1) {
        startSpan = Math.max(1, (float) Math.hypot(x1 - x0, y1 - y0));
        scaleFocusX = (x0 + x1) / 2;
        scaleFocusY = (y0 + y1) / 2;
    }

    /** The pinch's current span; span / startSpan is the scale since it began. */
    public void onScale(float span) {
    }
}
