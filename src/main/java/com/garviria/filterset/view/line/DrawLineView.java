/*
 * Draws and edits a path through end points whose x and y are fractions of the view's size, scaled
 * by width and height at draw and touch time. setPoints copies the given list, links each end
 * point to its children, records the selection and schedules a redraw. onDraw joins consecutive
 * end points with a line, quadratic or cubic segment, depending on how many control points lie
 * between them. onTouchEvent selects on press, drags on move and, on release with nothing
 * selected, asks for a new point. Each step is reported through the Callback, which may be null.
 */
package com.garviria.filterset.view.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.garviria.filterset.saber.point.ControlPoint;
import com.garviria.filterset.saber.point.DrawPoint;
import com.garviria.filterset.saber.point.EndPoint;

import java.util.ArrayList;
import java.util.List;

public class DrawLineView extends View {

    /**
     * The list holds the same EndPoint objects as the caller's list. Changes to the caller's list
     * itself show only after setPoints is called again.
     */
    public final List<EndPoint> points = new ArrayList<>();
    /**
     * Holds the previous touch position in pixels; it is used to compute drag deltas.
     */
    public final PointF lastTouch = new PointF();

    /**
     * Compared by identity to choose the highlight paint.
     */
    public DrawPoint selectedPoint;

    public final Path path = new Path();

    public Paint linePaint;
    public Paint pointPaint;
    public Paint selectedPaint;

    public DrawLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(2f);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setColor(0xFF00A7FF);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(0xFFFF7A00);
    }

    public final void drawControlPoint(ControlPoint point, int w, int h, Canvas canvas) {
        Paint p = point == selectedPoint ? selectedPaint : pointPaint;
        // Fractions are scaled to pixels; for example, x 0.5 on a 1080px-wide view draws at 540.
        // The radius is a fixed 15px.
        canvas.drawCircle(point.x * w, point.y * h, 15, p);

    }

    public final void drawEndPoint(EndPoint point, int w, int h, Canvas canvas) {
        Paint p = point == selectedPoint ? selectedPaint : pointPaint;
        // The end point marker is a 30px square centred on the point. Each existing child then
        // gets a circle and a line back to the end point.
        canvas.drawRect(
                point.x * w - 15, point.y * h - 15,
                point.x * w + 15, point.y * h + 15,
                p);
        if (point.prevChild != null) {
            drawControlPoint(point.prevChild, w, h, canvas);
            canvas.drawLine(
                    point.x * w, point.y * h,
                    point.prevChild.x * w, point.prevChild.y * h,
                    linePaint);
        }
        if (point.postChild != null) {
            drawControlPoint(point.postChild, w, h, canvas);
            canvas.drawLine(
                    point.x * w, point.y * h,
                    point.postChild.x * w, point.postChild.y * h,
                    linePaint);
        }
    }

    public void setPoints(List<EndPoint> points, @Nullable DrawPoint selectedPoint) {
        this.points.clear();
        for (EndPoint point : points) {
            // linkToChildren runs on every point each time setPoints is called, before the point
            // is stored.
            point.linkToChildren();
            this.points.add(point);
        }
        this.selectedPoint = selectedPoint;
        // postInvalidate schedules the redraw, so this may be called off the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt from scratch each frame so that segments do not accumulate. An empty
        // list draws nothing at all.
        path.reset();
        if (points.isEmpty()) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        EndPoint firstPoint = points.get(0);
        path.moveTo(firstPoint.x * w, firstPoint.y * h);
        drawEndPoint(firstPoint, w, h, canvas);
        for (int i = 1; i < points.size(); i++) {
            EndPoint nextPoint = points.get(i);
            // The earlier point's postChild and the later point's prevChild are counted. Example:
            // the earlier point has a postChild and the later has none, giving 1, so the quadratic
            // branch bends through the earlier postChild.
            int controlCount =
                    (firstPoint.postChild != null ? 1 : 0) + (nextPoint.prevChild != null ? 1 : 0);
            switch (controlCount) {
                case 0:
                    path.lineTo(nextPoint.x * w, nextPoint.y * h);
                    break;
                case 1:
                    // With exactly one control point, this check picks whichever side has it as
                    // the single quadratic control.
                    if (nextPoint.prevChild == null) {
                        path.quadTo(
                                firstPoint.postChild.x * w, firstPoint.postChild.y * h,
                                nextPoint.x * w, nextPoint.y * h);
                    } else {
                        path.quadTo(
                                nextPoint.prevChild.x * w, nextPoint.prevChild.y * h,
                                nextPoint.x * w, nextPoint.y * h);
                    }
                    break;
                case 2:
                    path.cubicTo(
                            firstPoint.postChild.x * w, firstPoint.postChild.y * h,
                            nextPoint.prevChild.x * w, nextPoint.prevChild.y * h,
                            nextPoint.x * w, nextPoint.y * h);
            }
            // Markers are drawn while the segments are added, but the path is stroked once at the
            // end, so the line paints over the markers.
            drawEndPoint(nextPoint, w, h, canvas);
            firstPoint = nextPoint;
        }
        canvas.drawPath(path, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int w = getWidth();
                int h = getHeight();
                DrawPoint selected = null;
                // find the first point within 30px of the touch
                for (EndPoint point : points) {
                    // 15 * 15 * 4 is 900, the square of 30px. For each end point in list order,
                    // the point itself is checked, then its prevChild, then its postChild, so the
                    // earliest match wins when markers overlap.
                    if ((Math.pow(x - point.x * w, 2) + Math.pow(y - point.y * h, 2)) <= 15 * 15 * 4) {
                        selected = point;
                        break;
                    }
                    if (point.prevChild != null) {
                        if ((Math.pow(x - point.prevChild.x * w, 2) + Math.pow(y -
                                point.prevChild.y * h, 2)) <= 15 * 15 * 4) {
                            selected = point.prevChild;
                            break;
                        }
                    }
                    if (point.postChild != null) {
                        if ((Math.pow(x - point.postChild.x * w, 2) + Math.pow(y - point.postChild.y * h, 2)) <= 15 * 15 * 4) {
                            selected = point.postChild;
                            break;
                        }
                    }
                }
                // notify the selected point
                selectedPoint = selected;
                if (callback != null) {
                    callback.onPointSelected(selected);
                }
                postInvalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // if any point selected, move it
                if (selectedPoint != null) {
                    // lastTouch is updated after every event, including the press, so the first
                    // move is measured from the press position.
                    float dx = x - lastTouch.x;
                    float dy = y - lastTouch.y;
                    // The pixel delta is turned back into fractions; for example, a 54px drag on a
                    // 1080px-wide view moves the point by 0.05.
                    selectedPoint.offset(dx / getWidth(), dy / getHeight());
                    if (callback != null) {
                        callback.onPointPositionChanged(selectedPoint, selectedPoint.x, selectedPoint.y);
                    }
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag that starts on empty space moves nothing and still adds a point where the
                // finger is lifted.
                if (selectedPoint == null) {
                    // if no point selected, add an end point at this position
                    if (callback != null) {
                        callback.onPointAdded(x / getWidth(), y / getHeight());
                    }
                }
                break;
        }
        lastTouch.set(x, y);
        // Every event is consumed, so move and up events keep arriving after a press.
        return true;
    }

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Positions passed to onPointPositionChanged and onPointAdded are fractions of the view's
     * width and height.
     */
    public interface Callback {

        void onPointPositionChanged(DrawPoint point, float x, float y);

        void onPointSelected(@Nullable DrawPoint point);

        void onPointAdded(float x, float y);
    }

}
