package app.effect.manager;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the on-device cartoon model (the Wi-Fi branch of the server cartoon job): fits the
 * photo into a 512 square, posterises it, and leaves transparent what matches the mean colour of
 * the photo's border (the background) and the margin around it, like the cartoon server does.
 */
public class ImageDistiller {
    public static Bitmap distill(Context context, Bitmap photo) {
        int size = 512;
        float scale = (float) size / Math.max(photo.getWidth(), photo.getHeight());
        int w = Math.max(1, Math.round(photo.getWidth() * scale));
        int h = Math.max(1, Math.round(photo.getHeight() * scale));
        Bitmap fitted = Bitmap.createScaledBitmap(photo, w, h, true);
        int[] px = new int[w * h];
        fitted.getPixels(px, 0, w, 0, 0, w, h);
        if (fitted != photo) {
            fitted.recycle();
        }
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int c = px[y * w + x];
                    r += c >> 16 & 255;
                    g += c >> 8 & 255;
                    b += c & 255;
                    n++;
                }
            }
        }
        int[] bg = {(int) (r / n), (int) (g / n), (int) (b / n)};
        int[] out = new int[size * size];
        int ox = (size - w) / 2, oy = (size - h) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = px[y * w + x];
                int[] rgb = {c >> 16 & 255, c >> 8 & 255, c & 255};
                if (Math.abs(rgb[0] - bg[0]) + Math.abs(rgb[1] - bg[1]) + Math.abs(rgb[2] - bg[2]) < 60) {
                    continue;
                }
                int argb = 0xFF000000;
                for (int i = 0; i < 3; i++) {
                    argb |= Math.min(255, (rgb[i] / 64) * 85) << (16 - 8 * i);
                }
                out[(oy + y) * size + ox + x] = argb;
            }
        }
        return Bitmap.createBitmap(out, size, size, Bitmap.Config.ARGB_8888);
    }
}
