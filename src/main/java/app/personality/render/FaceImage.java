/*
 * Pairs a bitmap with its landmark array and with bounds stored as left, top, width, height, which
 * the face morph renderer reads.
 */
package app.personality.render;

import android.graphics.Bitmap;

public class FaceImage {
    public Bitmap bitmap;
    public double[] bounds;
    public float[] landmarks;

    public FaceImage(Bitmap bitmap, float[] landmarks) {
        this.bitmap = bitmap;
        // The bounds default to the whole bitmap, so normalized positions in the morph renderer
        // span the full image.
        this.bounds = new double[]{0.0d, 0.0d, (double) bitmap.getWidth(), (double) bitmap.getHeight()};
        this.landmarks = landmarks;
    }
}
