/*
 * Draws a two-layer result mask from bundled PNGs onto a Canvas handed over by a GL renderer,
 * shifting each layer by its own offset. loadBitmaps fills the bitmap fields with topBitmap as the
 * loaded marker; onDetachedFromWindow recycles them all and onAttachedToWindow reloads. setOffset
 * stores the offsets and invalidates, but painting only happens in the onDraw pass that draw2
 * starts by raising drawOnGl, which onDraw lowers again. A 32×8 gray tile is stretched over the
 * strips a shifted layer leaves uncovered.
 */
package app.cartoon.render.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import app.util.AlignMath;
import app.calvalor.task.BitmapUtils;

public class ResultMaskView4 extends View implements GlMaskRenderer.DrawOnGlListener {
    public Bitmap topBitmap, bottomBitmap;
    public Bitmap middleBitmap, upBitmap, tileBitmap;
    public RectF topRect, bottomRect;
    /**
     * offsetX moves the first-drawn layer (bottomBitmap) and offsetY the second (upBitmap); each
     * offset is applied to both the x and the y position of its layer.
     */
    public float offsetX, offsetY;
    public boolean drawOnGl = false;

    public ResultMaskView4(Context context) {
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
        // topBitmap alone decides whether to reload, so all five bitmaps are rebuilt together
        // whenever it is missing or recycled.
        if (topBitmap == null || topBitmap.isRecycled()) {
            try {
                topBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_4_1.png");
                middleBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_4_2.png");
                bottomBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_4_1_bottom.png");
                upBitmap = BitmapUtils.loadBitmap("cartoon_res/result_mask/results_mask_4_2_up.png");
                // The tile is one flat gray, and its 32×8 size has no effect because every draw of
                // it stretches it to a destination rect.
                tileBitmap = Bitmap.createBitmap(32, 8, Bitmap.Config.ARGB_8888);
                new Canvas(tileBitmap).drawColor(0xFF555555);
            } catch (OutOfMemoryError e) {
                AlignMath.logError("initBitmap: ", e);
                // Only topBitmap is dropped on failure, which makes onDraw skip and lets the next
                // loadBitmaps call retry.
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
        // Nothing is painted outside a draw2 pass, and topBitmap serves as the check that loading
        // succeeded.
        if (!drawOnGl) return;
        if (topBitmap == null || topBitmap.isRecycled()) return;
        // Each layer keeps the view's size and is shifted diagonally by its offset: with a
        // 1000×800 view and offsetX = -100, the first layer covers (-100,-100) to (900,700).
        float right1 = getWidth() + this.offsetX, bottom1 = getHeight() + this.offsetX,
                right2 = getWidth() + this.offsetY, bottom2 = getHeight() + this.offsetY;
        if (drawOnGl) {
            topRect.set(this.offsetX, this.offsetX, right1, bottom1);
            canvas.drawBitmap(bottomBitmap, null, topRect, null);
            // A negative offsetX leaves a bottom strip and a right strip uncovered, and both get
            // the gray tile; in the example these are y 700..800 starting at x -100, and x
            // 900..1000 over the full height.
            if (bottom1 < getHeight()) {//底部补位
                topRect.set(this.offsetX, bottom1, getWidth(), getHeight());
                canvas.drawBitmap(tileBitmap, null, topRect, null);
                topRect.set(right1, 0, getWidth(), getHeight());
                canvas.drawBitmap(tileBitmap, null, topRect, null);
            }
            bottomRect.set(this.offsetY, this.offsetY, right2, bottom2);
            canvas.drawBitmap(upBitmap, null, bottomRect, null);
            // A positive offsetY uncovers the top and left strips instead; with offsetY = 50 they
            // are y 0..50 across the width and x 0..50 down the height.
            if (this.offsetY > 0) {
                bottomRect.set(0, 0, getWidth(), this.offsetY);
                canvas.drawBitmap(tileBitmap, null, bottomRect, null);
                bottomRect.set(0, 0, this.offsetY, getHeight());
                canvas.drawBitmap(tileBitmap, null, bottomRect, null);
            }
            drawOnGl = false;
        } else {
            topRect.set(this.offsetX, this.offsetX, right1, bottom1);
            canvas.drawBitmap(topBitmap, null, topRect, null);

            bottomRect.set(this.offsetY, this.offsetY, right2, bottom2);
            canvas.drawBitmap(middleBitmap, null, bottomRect, null);
        }
    }

    public void setDrawOnGL(boolean drawOnGl) {
        this.drawOnGl = drawOnGl;
    }
}
