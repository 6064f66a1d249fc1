package com.vision.segment;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the on-device person segmentation model. It takes the median colour along the
 * picture's border as the background and keeps the pixels that differ from it clearly; the rest turn
 * transparent. The fast and accurate models differ only in how far a pixel must stand off.
 */
public class SegmentManager {

    public static final SegmentManager instance = new SegmentManager();

    public Bitmap segmentFast(Bitmap source, boolean maskOnly) {
        return segment(source, 90, maskOnly);
    }

    public Bitmap segmentAccurate(Bitmap source, boolean maskOnly) {
        return segment(source, 60, maskOnly);
    }

    /** Frees the accurate model; the stand-in holds nothing. */
    public void release() {
    }

    /** The cut-out person, or with maskOnly a white-on-black mask of it; null for no picture. */
    private Bitmap segment(Bitmap source, int threshold, boolean maskOnly) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // the background is the median colour along the border
        int n = 2 * w + 2 * h;
        int[] r = new int[n], g = new int[n], b = new int[n];
        int k = 0;
        for (int x = 0; x < w; x++) {
            for (int y : new int[]{0, h - 1}) {
                int c = pixels[y * w + x];
                r[k] = Color.red(c); g[k] = Color.green(c); b[k++] = Color.blue(c);
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x : new int[]{0, w - 1}) {
                int c = pixels[y * w + x];
                r[k] = Color.red(c); g[k] = Color.green(c); b[k++] = Color.blue(c);
            }
        }
        java.util.Arrays.sort(r);
        java.util.Arrays.sort(g);
        java.util.Arrays.sort(b);
        int br = r[n / 2], bg = g[n / 2], bb = b[n / 2];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int d = Math.abs(Color.red(c) - br) + Math.abs(Color.green(c) - bg) + Math.abs(Color.blue(c) - bb);
            boolean person = d > threshold;
            if (maskOnly) {
                pixels[i] = person ? Color.WHITE : Color.BLACK;
            } else if (!person) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
