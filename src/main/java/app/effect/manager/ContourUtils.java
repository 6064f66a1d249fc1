package app.effect.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;

/**
 * Outlines of a cut-out picture: the outer contours of its opaque area as paths, and the picture
 * redrawn over those paths stroked in one colour.
 */
public class ContourUtils {

    /** The outer contours of the pixels with alpha above 30, in bitmap pixels; empty for none. */
    public static List<Path> findContours(Bitmap bitmap) {
        List<Path> paths = new ArrayList<>();
        if (bitmap == null || bitmap.isRecycled()) {
            return paths;
        }
        Mat rgba = new Mat();
        Mat alpha = new Mat();
        Mat hierarchy = new Mat();
        List<MatOfPoint> contours = new ArrayList<>();
        Utils.bitmapToMat(bitmap, rgba, false);
        Core.extractChannel(rgba, alpha, 3);
        Imgproc.threshold(alpha, alpha, 30.0, 255.0, Imgproc.THRESH_BINARY);
        Imgproc.findContours(alpha, contours, hierarchy, Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        for (MatOfPoint contour : contours) {
            Point[] points = contour.toArray();
            Path path = new Path();
            path.moveTo((float) points[0].x, (float) points[0].y);
            for (int i = 1; i < points.length; i++) {
                path.lineTo((float) points[i].x, (float) points[i].y);
            }
            path.close();
            paths.add(path);
            contour.release();
        }
        rgba.release();
        alpha.release();
        hierarchy.release();
        return paths;
    }

    /** A new bitmap of the same size: the paths stroked in color at width, the bitmap over them. */
    public static Bitmap strokeContour(Bitmap bitmap, List<Path> paths, float width, int color) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    /** The outline width for a picture: a twentieth of its shorter side, at least 1 px. */
    public static int strokeWidth(Bitmap bitmap) {
        return Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 20);
    }

    /**
     * The picture with its outline stroked at width in color, on a canvas grown by width on each
     * side so that the stroke is not cut off; corners of the outline are rounded by radius.
     */
    public static Bitmap drawOutline(Bitmap bitmap, int width, float radius, int color) {
        Bitmap padded = Bitmap.createBitmap(bitmap.getWidth() + 2 * width, bitmap.getHeight() + 2 * width,
                Bitmap.Config.ARGB_8888);
        new Canvas(padded).drawBitmap(bitmap, width, width, null);
        List<Path> paths = findContours(padded);
        Bitmap out = Bitmap.createBitmap(padded.getWidth(), padded.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setPathEffect(new CornerPathEffect(radius));
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
        canvas.drawBitmap(padded, 0, 0, null);
        padded.recycle();
        return out;
    }
}
