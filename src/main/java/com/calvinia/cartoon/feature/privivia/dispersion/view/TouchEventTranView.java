package com.calvinia.cartoon.feature.privivia.dispersion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A see-through view over the animate preview that hands each touch on to its listeners: the
 * press and every move to touchDownListener, the release to touchUpListener, as view coordinates.
 */
public class TouchEventTranView extends View {

    /** Hears a touch at a point of the view. */
    public interface TouchListener {
        void onTouch(float x, float y);
    }

    public TouchListener touchDownListener;
    public TouchListener touchUpListener;

    public TouchEventTranView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        TouchListener listener = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                ? touchUpListener : touchDownListener;
        if (listener != null) {
            listener.onTouch(event.getX(), event.getY());
        }
        return true;
    }
}
