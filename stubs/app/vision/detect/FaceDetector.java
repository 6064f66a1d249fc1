/*
 * Stand-in for the native face-landmark detector (a device model that can't be had here). It
 * finds at most one face: the bounding box of the skin-coloured pixels of the picture, when they
 * fill enough of the picture and of that box. Its answer has the detector's layout: a header of
 * HEADER floats (the face count first), then 108 landmark points (216 floats) a face, laid on the
 * ellipse inside that box; with no face found the answer is empty (length 0), which callers tell
 * from a face by its length, as ZendaRaHelper does.
 */
package app.vision.detect;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.face.detect.bean.FaceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {
    public static final FaceDetector instance = new FaceDetector();
    public static final int POINTS = 108;
    public static final int HEADER = 5;

    /** The header, then the landmarks of each face found, 216 floats a face in the bitmap's pixels; empty for no face. */
    public float[] detect(Bitmap bitmap) {
        if (bitmap == null) return new float[0];
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 64);
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1, skin = 0, all = 0;
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                all++;
                if (!isSkin(bitmap.getPixel(x, y))) continue;
                skin++;
                left = Math.min(left, x);
                top = Math.min(top, y);
                right = Math.max(right, x + step);
                bottom = Math.max(bottom, y + step);
            }
        }
        if (skin < all * 0.03f) return new float[0];
        float boxCells = (float) (right - left) * (bottom - top) / (step * step);
        if (skin < boxCells * 0.4f) return new float[0];
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f, rx = (right - left) / 2f, ry = (bottom - top) / 2f;
        float[] face = new float[HEADER + POINTS * 2];
        face[0] = 1;
        for (int i = 0; i < POINTS; i++) {
            double a = 2 * Math.PI * i / POINTS;
            face[HEADER + 2 * i] = (float) (cx + rx * Math.cos(a));
            face[HEADER + 2 * i + 1] = (float) (cy + ry * Math.sin(a));
        }
        return face;
    }

    /** One FaceInfoBean per 216 floats after the header: the landmarks, their bounding box, angle 0. */
    public List<FaceInfoBean> parseFaces(float[] data, boolean mirror) {
        List<FaceInfoBean> faces = new ArrayList<>();
        if (data == null) return faces;
        for (int f = HEADER; f + POINTS * 2 <= data.length; f += POINTS * 2) {
            FaceInfoBean bean = new FaceInfoBean();
            bean.landmark = new float[POINTS * 2];
            System.arraycopy(data, f, bean.landmark, 0, POINTS * 2);
            RectF rect = new RectF(bean.landmark[0], bean.landmark[1], bean.landmark[0], bean.landmark[1]);
            for (int i = 1; i < POINTS; i++) {
                float x = bean.landmark[2 * i], y = bean.landmark[2 * i + 1];
                rect.set(Math.min(rect.left, x), Math.min(rect.top, y), Math.max(rect.right, x), Math.max(rect.bottom, y));
            }
            bean.rect = rect;
            faces.add(bean);
        }
        return faces;
    }

    /** The usual RGB skin rule: reddish, not grey, not too dark. */
    static boolean isSkin(int c) {
        int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }
}
