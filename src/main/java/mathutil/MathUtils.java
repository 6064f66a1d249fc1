package mathutil;

import android.graphics.PointF;

/**
 * Small geometry helpers of the face code.
 */
public final class MathUtils {
    /** The point at t along the line from (x1, y1) to (x2, y2); t above 1 goes past the second point. */
    public static PointF lerpPoint(float x1, float y1, float x2, float y2, float t) {
        return new PointF(x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
