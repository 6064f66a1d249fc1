/*
 * One sampled position in a MaskView stroke, with the brush radius and edit type in force when it
 * was sampled; onDraw reads both from a stroke's first point only.
 */
package app.dispersion.mask;

import android.graphics.PointF;

import app.util.AlignMath;

public class TouchPoint {
    public PointF point;
    public float radius;
    public int editType;

    public TouchPoint(PointF point, float radius, int editType) {
        this.point = point;
        this.radius = radius;
        this.editType = editType;
    }

    @Override
    public String toString() {
        return AlignMath.newBuilder("TouchPoint:(").append(point.x).append(",").append(point.y).append("),radius = ").append(radius).append(",editType = ").append(editType).toString();
    }
}
