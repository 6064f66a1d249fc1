/*
 * Converts an ordered list of end points in normalized coordinates into one flat polyline in pixel
 * space, and hands polylines to the native SaberMesher. genSaberMeshData(List<EndPoint>, ...)
 * walks consecutive pairs of points and chooses a straight segment, a quadratic or a cubic Bézier,
 * depending on which handles exist. Curves are flattened by recursive midpoint subdivision. Every
 * helper appends x,y pairs to one shared List<Float>, which is then copied into a single float
 * array inside a one-element list. The other overload forwards such a list with width, height,
 * density and a closed flag to the mesher.
 */
package com.garviria.filterset.saber.sup;

import com.garviria.filterset.saber.data.MeshData;
import com.garviria.filterset.saber.point.ControlPoint;
import com.garviria.filterset.saber.point.DrawPoint;
import com.garviria.filterset.saber.point.EndPoint;

import saber.SaberMesher;

import java.util.ArrayList;
import java.util.List;

public class SaberCalculator {

    /**
     * The previous point, both handles and the target are scaled by w and h before flattening, so
     * the flatness threshold is measured in pixels.
     */
    private static void cubicTo(List<Float> pointFS, DrawPoint prev, DrawPoint c1,
                                DrawPoint c2, DrawPoint to, float w, float h) {
        tessellateBezier3(pointFS,
                prev.x * w, prev.y * h,
                c1.x * w, c1.y * h,
                c2.x * w, c2.y * h,
                to.x * w, to.y * h, 0);
    }

    /**
     * An empty pointList returns an empty list rather than a list holding an empty array.
     * Otherwise the first point comes from moveTo, and each segment appends only its end point,
     * never repeating its start.
     */
    public static List<float[]> genSaberMeshData(List<EndPoint> pointList, float width, float height) {
        if (pointList.isEmpty()) return new ArrayList<>();

        List<Float> pointFS = new ArrayList<>();

        EndPoint prePoint = pointList.get(0);
        moveTo(pointFS, prePoint, width, height);
        for (int i = 1; i < pointList.size(); ++i) {
            EndPoint curPoint = pointList.get(i);
            // pointType counts the handles present: the previous point's outgoing handle plus the
            // current point's incoming handle. Example: prev has a postChild and cur has no
            // prevChild, giving 1, a quadratic through prev.postChild; both present give 2, a
            // cubic.
            int pointType = (prePoint.postChild == null ? 0 : 1) + (curPoint.prevChild == null ? 0 : 1);
            switch (pointType) {
                case 0:
                    //直线
                    lineTo(pointFS, curPoint, width, height);
                    break;
                case 1:
                    //二阶贝塞尔曲线
                    if (prePoint.postChild == null) {
                        quadTo(pointFS, prePoint, curPoint.prevChild, curPoint, width, height);//尾点尾巴
                    }else {
                        quadTo(pointFS, prePoint, prePoint.postChild, curPoint, width, height);//头点前尾巴
                    }
                    break;
                case 2:
                    //三阶贝塞尔曲线
                    cubicTo(pointFS, prePoint, prePoint.postChild, curPoint.prevChild, curPoint,
                            width, height);
                    break;
            }
            // The current point becomes the start of the next segment, which keeps the polyline
            // continuous.
            prePoint = curPoint;
        }

        // The array length is always even, with x and y alternating, because every helper appends
        // in pairs.
        float[] pathPointData = new float[pointFS.size()];
        for (int i = 0; i < pointFS.size(); ++i) {
            pathPointData[i] = pointFS.get(i);
        }

        List<float[]> pathPointDatas = new ArrayList<>();
        pathPointDatas.add(pathPointData);
        return pathPointDatas;
    }

    private static void lineTo(List<Float> pointFS, DrawPoint toPoint, float w, float h) {
        pointFS.add(toPoint.x * w);
        pointFS.add(toPoint.y * h);
    }

    /**
     * Appends exactly as lineTo does. There is no pen-up marker, so the path is always a single
     * connected polyline.
     */
    private static void moveTo(List<Float> pointFS, DrawPoint toPoint, float w, float h) {
        pointFS.add(toPoint.x * w);
        pointFS.add(toPoint.y * h);
    }

    private static void quadTo(List<Float> pointFS, DrawPoint from, DrawPoint c, DrawPoint to, float w, float h) {
        tessellateBezier2(pointFS,
                from.x * w, from.y * h,
                c.x * w, c.y * h,
                to.x * w, to.y * h,
                0);
    }

    /**
     * Splits the quadratic at t=0.5 by repeated midpoints: (mid_x, mid_y) and (mid_x2, mid_y2) are
     * the midpoints of the edges, and (mid_x3, mid_y3) is the curve point at t=0.5, which both
     * halves share.
     */
    private static void tessellateBezier2(List<Float> pointFS, float from_x, float from_y,
                                          float c_x, float c_y, float to_x, float to_y, int iterations) {
        // Recursion stops once iterations passes 10, so calls at depth 0 to 10 emit points and
        // each curve yields at most 2^10 of them.
        if (iterations > 10) return;

        float mid_x = .5f * (from_x + c_x);
        float mid_y = .5f * (from_y + c_y);

        float mid_x2 = .5f * (c_x + to_x);
        float mid_y2 = .5f * (c_y + to_y);

        float mid_x3 = .5f * (mid_x + mid_x2);
        float mid_y3 = .5f * (mid_y + mid_y2);

        // Compute distance of control point c from segment d
        float dx = to_x - from_x;
        float dy = to_y - from_y;
        // The cross product gives the control point's distance from the chord multiplied by the
        // chord's length.
        float d = Math.abs((c_x - to_x) * dy - (c_y - to_y) * dx);
        // d² < 0.25·len² means the distance is under 0.5 px. Example: from (0,0), to (10,0), c
        // (5,0.4) gives d = 4 and 16 < 25, so only (10,0) is appended.
        if (d * d < 0.25 * (dx * dx + dy * dy)) {
            pointFS.add(to_x);
            pointFS.add(to_y);
            return;
        }

        // Both halves get the same increased depth, and the first half's end point is appended
        // before the second half runs, so the points stay in order.
        ++iterations;
        tessellateBezier2(pointFS, from_x, from_y, mid_x, mid_y, mid_x3, mid_y3, iterations);
        tessellateBezier2(pointFS, mid_x3, mid_y3, mid_x2, mid_y2, to_x, to_y, iterations);
    }

    /**
     * Cubic form of the same scheme: three edge midpoints, two second-level midpoints, and
     * (mid_x123, mid_y123) as the curve point at t=0.5. The flatness test sums both handles' chord
     * distances before squaring.
     */
    private static void tessellateBezier3(List<Float> pointFS,
                                          float from_x, float from_y,
                                          float c1_x, float c1_y,
                                          float c2_x, float c2_y,
                                          float to_x, float to_y,
                                          int iterations) {
        if (iterations > 10) return;

        float mid_x1 = .5f * (from_x + c1_x);
        float mid_y1 = .5f * (from_y + c1_y);
        float mid_x2 = .5f * (c2_x + c1_x);
        float mid_y2 = .5f * (c2_y + c1_y);
        float mid_x3 = .5f * (to_x + c2_x);
        float mid_y3 = .5f * (to_y + c2_y);

        float mid_x12 = .5f * (mid_x1 + mid_x2);
        float mid_y12 = .5f * (mid_y1 + mid_y2);
        float mid_x23 = .5f * (mid_x2 + mid_x3);
        float mid_y23 = .5f * (mid_y2 + mid_y3);
        float mid_x123 = .5f * (mid_x12 + mid_x23);
        float mid_y123 = .5f * (mid_y12 + mid_y23);

        float dx = to_x - from_x;
        float dy = to_y - from_y;
        float d1 = Math.abs((c1_x - to_x) * dy - (c1_y - to_y) * dx);
        float d2 = Math.abs((c2_x - to_x) * dy - (c2_y - to_y) * dx);
        float dd = d1 + d2;
        if (dd * dd < 0.25 * (dx * dx + dy * dy)) {
            pointFS.add(to_x);
            pointFS.add(to_y);
            return;
        }
        ++iterations;
        tessellateBezier3(pointFS, from_x, from_y, mid_x1, mid_y1, mid_x12, mid_y12, mid_x123, mid_y123, iterations);
        tessellateBezier3(pointFS, mid_x123, mid_y123, mid_x23, mid_y23, mid_x3, mid_y3, to_x, to_y, iterations);
    }


    /**
     * Meshing is done by the native "saber" library's mesher (its stand-in, SaberMesher).
     */
    public static MeshData genSaberMeshData(List<float[]> pathDataList, float width, float height, float density, boolean closed) {
        // The one-element list returned by the other overload fits pathDataList directly. The
        // arguments pass unchanged to the native mesher.
        return nativeGenSaberMeshData(pathDataList, width, height, density, closed);
    }

    private static MeshData nativeGenSaberMeshData(List<float[]> pathDataList, float width, float height, float density, boolean closed) {
        return SaberMesher.genMeshData(pathDataList, width, height, density, closed);
    }

}
