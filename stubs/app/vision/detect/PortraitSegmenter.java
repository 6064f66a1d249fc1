/*
 * Stand-in for the native portrait-segmentation model (a device model that can't be had here). The
 * "portrait" is the face the face-detector stand-in finds, widened to the shoulders and run down to
 * the bottom of the picture, or a centred ellipse when no face is found: segment returns the
 * picture with everything outside that shape transparent.
 */
package app.vision.detect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class PortraitSegmenter {
    public static final PortraitSegmenter instance = new PortraitSegmenter();

    /** The cut-out portrait at the bitmap's size, or null for no bitmap. */
    public Bitmap segment(Bitmap bitmap, boolean accurate) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Path shape = new Path();
        float[] face = FaceDetector.instance.detect(bitmap);
        if (face.length <= 1) {
            shape.addOval(new RectF(w * 0.15f, h * 0.1f, w * 0.85f, h), Path.Direction.CW);
        } else {
            int h0 = FaceDetector.HEADER;
            RectF box = new RectF(face[h0], face[h0 + 1], face[h0], face[h0 + 1]);
            for (int i = h0; i < h0 + FaceDetector.POINTS * 2; i += 2) box.union(face[i], face[i + 1]);
            shape.addOval(box, Path.Direction.CW);
            float bw = box.width();
            shape.addRoundRect(new RectF(box.left - bw / 2, box.centerY() + box.height() * 0.4f, box.right + bw / 2, h + bw),
                    bw / 2, bw / 2, Path.Direction.CW);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(shape, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }
}
