/*
 * Turns raw touch events into one-finger down, move, up and tap events, and two-finger pinch and
 * pan events, reported through TouchListener and ZoomListener. Events with more than two pointers
 * are refused. touchMode is shared between both paths: a second finger switches it to ZOOM, and
 * only a fresh ACTION_DOWN puts it back to DRAG. Pinch scale builds up across gestures through
 * baseScale, and pan is reported as the change in the two fingers' midpoint since the previous
 * move.
 */
package com.calvinia.cartoon.feature.ar.video;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TouchPointView extends View {

    public PointF lastPoint = new PointF(0, 0);
    /**
     * Stays ZOOM after a pinch until the next first-finger ACTION_DOWN. Until then the remaining
     * finger's moves are ignored and its lift reports onTwoFingerEnd.
     */
    public int touchMode = 0;
    private final static int DRAG = 1;
    private final static int ZOOM = 2;

    public TouchListener touchListener;
    public float downX;
    public float downY;
    public long downTime;
    public ZoomListener zoomListener;
    /**
     * Scale reached at the end of earlier pinches. Each new pinch multiplies onto it.
     */
    public float baseScale = 1f;
    public double initialDistance = 0f;
    public float scale = 1f;
    /**
     * Null until a second finger lands, and set by ACTION_POINTER_DOWN before any two-finger move
     * reads it.
     */
    public Point lastCenter;

    public TouchPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        if (event.getPointerCount() > 2)
            return false;
        if (event.getPointerCount() == 2) {
            return handleTwoTouch(event);
        } else {
            return handleSingleTouch(event);
        }
    }

    private boolean handleSingleTouch(MotionEvent event) {
        // Returning false here means the view does not consume the gesture, so it gets no further
        // events for it.
        if (touchListener == null)
            return false;
        PointF pointF = new PointF(event.getX(), event.getY());
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = DRAG;
                downX = event.getX();
                downY = event.getY();
                lastPoint = new PointF(event.getX(), event.getY());
                touchListener.onTouchDown(pointF);
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == ZOOM)
                    return true;
                // Moves within 10 px of the down point are ignored as jitter.
                if ((float) Math.sqrt(Math.pow(downX - event.getX(), 2) + Math.pow(downY - event.getY(), 2)) <= 10.0F)
                    return true;
                // Moves of 1 px or less on both axes since the last reported point are also
                // dropped.
                if (Math.abs(event.getX() - lastPoint.x) <= 1.0 &&
                        Math.abs(event.getY() - lastPoint.y) <= 1.0)
                    return true;
                touchListener.onTouchMove(pointF);
                lastPoint = new PointF(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (touchMode == ZOOM) {
                    zoomListener.onTwoFingerEnd();
                } else {
                    // A tap is a lift within 200 ms and within 10 px of the down point. For
                    // example, down at (100,100) and up at (106,108) after 150 ms is 10 px away,
                    // which counts as a tap. performClick then runs the OnClickListener that
                    // SimpleVideoView sets.
                    if ((System.currentTimeMillis() - downTime) <= 200) {
                        if ((float) Math.sqrt(Math.pow(downX - event.getX(), 2) + Math.pow(downY - event.getY(), 2)) <= 10.0F)
                            performClick();
                    }
                    touchListener.onTouchUp(pointF);
                }
                break;
        }
        return true;
    }

    private boolean handleTwoTouch(MotionEvent event) {
        if (zoomListener == null)
            return false;
        // Set on every two-pointer event, so the single-finger path knows a pinch happened.
        touchMode = ZOOM;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                double distance = getDistance(event);
                double angle = getAngle(event);
                Point p1 = new Point((int) event.getX(0), (int) event.getY(0));
                Point p2 = new Point((int) event.getX(1), (int) event.getY(1));
                Log.e("TouchPointView", "handleTwoTouch: " + p1.toString() + " " + p2.toString());
                Point center = new Point((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
                // For example, fingers starting 200 px apart and now 300 px apart, with baseScale
                // 1, give a scale of 1.5.
                scale = (float) (distance / initialDistance) * baseScale;
                // The midpoint uses integer coordinates, so dx and dy are whole pixels.
                float dx = center.x - lastCenter.x;
                float dy = center.y - lastCenter.y;
                zoomListener.onScale(scale);
                zoomListener.onScaleDone();
                zoomListener.onPan(dx, dy);
                Log.e("TouchPointView", "handleTwoTouch: " + lastCenter.toString() + center.toString() + " " + dx + ", " + dy);
                lastCenter = center;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // When the second finger lands, the pointer count is already 2, so this is the
                // start of a pinch and the reference for every later scale.
                initialDistance = getDistance(event);
                angle = getAngle(event);
                p1 = new Point((int) event.getX(0), (int) event.getY(0));
                p2 = new Point((int) event.getX(1), (int) event.getY(1));
                lastCenter = new Point((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
                zoomListener.onTwoFingerStart();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The scale at release becomes the base for the next pinch, so zoom continues from
                // where it stopped.
                baseScale = scale;
                break;
        }
        invalidate();
        return true;
    }

    public static double getDistance(MotionEvent event) {
        // Returns 0 unless exactly two pointers are present.
        double distance = 0;
        if (event.getPointerCount() == 2) {
            final float x = event.getX(0) - event.getX(1);
            final float y = event.getY(0) - event.getY(1);
            distance = Math.sqrt(y * y + x * x);
        }
        return distance;
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees from −180 to 180, using atan2.
     */
    public static double getAngle(MotionEvent event) {
        double degree = 0;
        final double x = event.getX(0) - event.getX(1);
        final double y = event.getY(0) - event.getY(1);
        degree = Math.atan2(y, x);
        return Math.toDegrees(degree);
    }

    public interface TouchListener {

        void onTouchDown(PointF point);

        void onTouchMove(PointF point);

        void onTouchUp(PointF point);
    }

    public interface ZoomListener {

        void onTwoFingerStart();

        void onScale(float scale);

        void onScaleDone();

        void onPan(float dx, float dy);

        void onTwoFingerEnd();
    }
}
