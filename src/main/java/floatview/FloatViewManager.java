package floatview;

import android.app.Service;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the analytics debug overlay of FloatViewService: its window, its title and message boxes,
 * and the touch listener that drags the overlay across the screen.
 */
public class FloatViewManager {
    public static FloatViewManager instance;

    public Service service;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public LinearLayout container;
    public TextView titleView;
    public TextView messageView;

    private float downX, downY;
    private int startX, startY;

    /** Moves the overlay with the finger; the window is centred, so x and y are offsets from the centre. */
    public final View.OnTouchListener touchListener = (v, event) -> {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = layoutParams.x;
                startY = layoutParams.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                layoutParams.x = startX + (int) (event.getRawX() - downX);
                layoutParams.y = startY + (int) (event.getRawY() - downY);
                windowManager.updateViewLayout(container, layoutParams);
                return true;
            default:
                return false;
        }
    };

    public static FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }
}
