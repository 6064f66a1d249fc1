/*
 * Draws a two-band result mask from bundled PNGs onto a Canvas supplied by a GL renderer, moving
 * each band vertically by its own offset from the view's middle. Bitmaps load on construction and
 * on attach, keyed on topBitmap, and are all recycled on detach. setOffset stores the offsets and
 * invalidates, but drawing only happens in the onDraw pass that draw2 starts by setting drawOnGl,
 * which onDraw then clears. Band heights come from the source bitmaps scaled to the view width,
 * and a stretched gray tile fills the space between the bands.
 */
package app.cartoon.render.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import app.util.AlignMath;
import app.calvalor.task.BitmapUtils;

public class ResultMaskView5 extends View implements GlMaskRenderer.DrawOnGlListener {
    public Bitmap topBitmap, bottomBitmap,middleBitmap,upBitmap,tileBitmap;
    public RectF topRect, bottomRect;
    public float offsetX, offsetY;
    public boolean drawOnGl = false;

    public ResultMaskView5(Context context) {
        super(context, null, 0);
        topRect = new RectF();
        bottomRect = new RectF();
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
        // topBitmap alone decides whether to reload; all four PNGs and the tile are rebuilt
        // together.
        if (topBitmap == null || topBitmap.isRecycled()) {
            try {
                topBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_5_2.png");
                middleBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_5_1.png");
                bottomBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_5_2_bottom.png");
                upBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_5_1_up.png");
                tileBitmap = Bitmap.createBitmap(32, 8, Bitmap.Config.ARGB_8888);
                new Canvas(tileBitmap).drawColor(0xFF555555);
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError topBitmap is dropped, so onDraw draws nothing and the next
                // load tries again.
                AlignMath.logError("initBitmap: ", e);
                if (topBitmap != null) {
                    topBitmap.recycle();
                    topBitmap = null;
                }
            }
        }
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        invalidate();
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
        if (middleBitmap != null) {
            middleBitmap.recycle();
            middleBitmap = null;
        }
        if (upBitmap != null) {
            upBitmap.recycle();
            upBitmap = null;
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
        // Both bands use the same width ratio taken from topBitmap: a 1080-wide view and a
        // 540-wide topBitmap give zoom 2, so a 100-pixel-high middleBitmap becomes 200 high.
        float zoom = 1.0f * getWidth() / topBitmap.getWidth();
        float width = getWidth();
        float height1 = zoom * topBitmap.getHeight();//缩放后的高度
        float height2 = zoom * middleBitmap.getHeight();//缩放后的高度
        // Each band's top is the vertical middle plus its offset: on an 800-high view, offsetX =
        // -300 puts the first band's top at 100, and offsetY = 50 puts the second band's top at
        // 450.
        float top1 = getHeight()/2.0f + offsetX;
        float bottom1 = top1 + height1;
        float top2 = getHeight()/2.0f + offsetY;
        float bottom2 = top2 + height2;
        if (drawOnGl) {
            // Gray fill from the first band's bottom to the second band's top, reaching one pixel
            // into each band. It is drawn first, so both bands paint over that overlap.
            topRect.set(0, bottom1 -1, getWidth(), top2 +1);
            canvas.drawBitmap(tileBitmap, null, topRect, null);

            bottomRect.set(0, top2, width, bottom2);
            // upBitmap is stretched into the rect sized from middleBitmap's height, and
            // bottomBitmap into the one sized from topBitmap's height.
            canvas.drawBitmap(upBitmap, null, bottomRect, null);


            topRect.set(0, top1, width, bottom1);
            // The first band is drawn last, so wherever it overlaps the second band it lies on
            // top.
            canvas.drawBitmap(bottomBitmap, null, topRect, null);

            drawOnGl = false;
        } else {
            topRect.set(0, top1, width, bottom1);
            canvas.drawBitmap(topBitmap, null, topRect, null);

            bottomRect.set(0, top2, width, bottom2);
            canvas.drawBitmap(middleBitmap, null, bottomRect, null);
        }
    }

    public void setDrawOnGL(boolean drawOnGl) {
        this.drawOnGl = drawOnGl;
    }
}
