/*
 * Stand-in for the native person-segmentation model of the pixel feature: the mask it returns is
 * the picture itself with every pixel kept (no model can run here), so the pixel screen runs on.
 */
package mask;

import android.graphics.Bitmap;

public class MaskProcessor {
    public static final MaskProcessor instance = new MaskProcessor();

    public Bitmap process(Bitmap bitmap) {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void reset() {
    }
}
