/*
 * Draws a soft drop shadow under the opaque part of a cut-out picture (the pixel feature's mask).
 */
package effects;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class ShadowHelper {
    private ShadowHelper() {
    }

    /** A shadow radius that grows with the picture: 1/60 of its longer side, at least 1. */
    public static float getShadowRadius(Bitmap bitmap) {
        return Math.max(1f, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 60f);
    }

    /** A new picture of the same size: the shadow in color, offset down by dy, and the picture over it. */
    public static Bitmap addShadow(Bitmap bitmap, float radius, float dy, int color) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint blur = new Paint();
        blur.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        int[] offset = new int[2];
        Bitmap alpha = bitmap.extractAlpha(blur, offset);
        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadow.setColor(color);
        canvas.drawBitmap(alpha, offset[0], offset[1] + dy, shadow);
        alpha.recycle();
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }
}
