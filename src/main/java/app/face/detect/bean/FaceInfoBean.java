package app.face.detect.bean;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One detected face: its bounds, its roll angle in degrees and its landmarks as x, y pairs.
 */
public class FaceInfoBean {
    public RectF rect;
    public float angle;
    public float[] landmark;

    public RectF getRectF() {
        return new RectF(rect);
    }

    public float getAngle() {
        return angle;
    }

    public float[] getLandmark() {
        return landmark;
    }

    /** The landmarks as new points, so that callers may move them. */
    public PointF[] getClonePointList() {
        PointF[] points = new PointF[landmark.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF(landmark[2 * i], landmark[2 * i + 1]);
        }
        return points;
    }
}
