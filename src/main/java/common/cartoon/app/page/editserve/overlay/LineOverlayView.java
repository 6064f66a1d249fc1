/*
 * Draws a draggable vertical divider with a round handle and reports each new position to an
 * optional listener. The point is centred when the view first gets a real size. After that it
 * follows touches, always kept inside the view's bounds.
 */
package common.cartoon.app.page.editserve.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Template 1's divider: a vertical line through point with a round handle. Dragging moves point
 * (view pixels) and tells the listener; it starts at the view's centre.
 */
public class LineOverlayView extends View {

    public interface Listener {
        void onPositionChanged(PointF point);
    }

    public final PointF point = new PointF();
    public Listener listener;
    /**
     * Once set, later size changes no longer recentre the point, so a user's placement survives a
     * relayout.
     */
    public boolean placed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineOverlayView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is skipped, because centring it would pin the point at 0,0.
        if (!placed && w > 0 && h > 0) {
            placed = true;
            moveTo(w / 2f, h / 2f);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawLine(point.x, 0, point.x, getHeight(), paint);
        // The handle radius is five stroke widths: stroke 3dp at density 2 is 6px, so the radius
        // is 30px.
        canvas.drawCircle(point.x, point.y, paint.getStrokeWidth() * 5, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            placed = true;
            moveTo(event.getX(), event.getY());
        }
        return true;
    }

    private void moveTo(float x, float y) {
        // Both axes are clamped to the view, so a touch at x -10 becomes 0. The listener gets this
        // same PointF, which later moves change in place.
        point.set(Math.max(0, Math.min(getWidth(), x)), Math.max(0, Math.min(getHeight(), y)));
        invalidate();
        if (listener != null) {
            listener.onPositionChanged(point);
        }
    }
}
