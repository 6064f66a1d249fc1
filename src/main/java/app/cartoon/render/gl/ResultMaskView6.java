/*
 * Draws one horizontal mask band from a bundled PNG onto a Canvas supplied by a GL renderer,
 * centered vertically and shifted by offsetY, with gray fill from the band down to the view's
 * bottom. Bitmaps load on construction and on attach, keyed on topBitmap, and are recycled on
 * detach. Drawing only happens in the onDraw pass that draw2 starts by setting drawOnGl, which
 * onDraw clears. offsetY is a public field, and nothing in this class invalidates the view when it
 * changes.
 */
package app.cartoon.render.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import app.util.AlignMath;
import app.calvalor.task.BitmapUtils;

public class ResultMaskView6 extends View implements GlMaskRenderer.DrawOnGlListener {
    public Bitmap topBitmap, bottomBitmap, tileBitmap;
    public float offsetY;
    public RectF dstRect;
    public boolean drawOnGl = false;

    public ResultMaskView6(Context context) {
        super(context, null, 0);
        dstRect = new RectF();
        loadBitmaps();
    }

    @Override
    public void draw2(Canvas canvas) {//绘制到gl上
        setDrawOnGL(true);
        try {
            draw(canvas);
        } catch (Throwable e) {
            AlignMath.logError("drawMaskOnGL: ", e);
        }
    }

    public final void loadBitmaps() {
        // Reloading depends on topBitmap only; both PNGs and the tile are rebuilt together.
        if (topBitmap == null || topBitmap.isRecycled()) {
            try {
                topBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_6_line.png");
                bottomBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_6_bottom.png");

                tileBitmap = Bitmap.createBitmap(32, 8, Bitmap.Config.ARGB_8888);
                new Canvas(tileBitmap).drawColor(0xFF555555);
            } catch (OutOfMemoryError e) {
                // Only topBitmap is dropped on failure, so onDraw skips drawing until a later load
                // succeeds.
                AlignMath.logError("initBitmap: ", e);
                if (topBitmap != null) {
                    topBitmap.recycle();
                    topBitmap = null;
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadBitmaps();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (topBitmap != null) {
            topBitmap.recycle();
            topBitmap = null;
        }
        if (bottomBitmap != null) {
            bottomBitmap.recycle();
            bottomBitmap = null;
        }
        if (tileBitmap != null) {
            tileBitmap.recycle();
            tileBitmap = null;
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawOnGl) return;
        if (topBitmap == null || topBitmap.isRecycled()) return;
        // Band height is topBitmap's height scaled to the view width, while bottomBitmap is what
        // gets drawn into it. Example: a 1080×1920 view and a 540×100 topBitmap give zoom 2,
        // height 200 and top (1920-200)/2 + offsetY = 860 + offsetY.
        float zoom = 1.0f * getWidth() / topBitmap.getWidth();
        float width = getWidth();
        float height = zoom * topBitmap.getHeight();//缩放后的高度
        float top = (getHeight() - height) / 2.0f + offsetY;
        float bottom = top + height;

        dstRect.set(0, top, width, bottom);
        if (drawOnGl) {
            canvas.drawBitmap(bottomBitmap, null, dstRect, null);

            // Gray fill from one pixel above the band's bottom down to the view's bottom,
            // overlapping the band by one pixel; nothing fills the space above the band.
            dstRect.set(0, bottom - 1, getWidth(), getHeight());
            canvas.drawBitmap(tileBitmap, null, dstRect, null);
            drawOnGl = false;
        } else {
            canvas.drawBitmap(topBitmap, null, dstRect, null);
        }
    }

    public void setDrawOnGL(boolean drawOnGl) {
        this.drawOnGl = drawOnGl;
    }
}
