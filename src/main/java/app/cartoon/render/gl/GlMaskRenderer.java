package app.cartoon.render.gl;

import android.graphics.Canvas;

/**
 * Mask views that are drawn into a GL texture (BitmapUtils.drawToTexture).
 */
public class GlMaskRenderer {

    public interface DrawOnGlListener {
        void draw2(Canvas canvas);
    }
}
