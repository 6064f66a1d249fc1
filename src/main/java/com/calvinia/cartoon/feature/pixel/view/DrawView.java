/*
 * Pixel-painting view over a grid of gridWidth by gridHeight cells, where each cell is one pixel
 * of drawingBitmap. Touch callbacks from ZoomImageView drive touchState (0 idle, 1 down, 2
 * panning, 3 scaling, 4 painting): moves decide between panning and painting cells through
 * paintPixel, taps either request a zoom or paint one cell, and pinches go through zoomAround.
 * zoom and offsetX/offsetY map cell indexes to screen pixels, and clampOffset keeps the grid
 * inside fixed margins. onDraw sets the initial zoom and offsets on its first call, then draws
 * either scaled bitmaps or one rectangle per brush block.
 */
package com.calvinia.cartoon.feature.pixel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import widget.ZoomImageView;

import com.calvinia.cartoon.feature.pixel.ColoringActivity;

import java.util.Date;

public class DrawView extends ZoomImageView {

    public DrawCallback callBack;

    /**
     * Sets where text starts fading in setZoom. With textUnit 20 the fade band for textSize runs
     * from 17 to 30.
     */
    public final float zoomThreshold = 0.85f;

    public int gridWidth = 100;
    public int gridHeight;

    public float zoom = 1; // 放大系数

    public float offsetX = 0;
    public float offsetY = 0;

    public float originX = 0;
    public float originY = 0;

    public float zoomAtStart = 1; // 放大系数
    public float panStartX = 0;
    public float panStartY = 0;

    public float downX = 0;
    public float downY = 0;

    public int textUnit = 20;
    public float textSize;

    public float minZoom = 1;
    public float fitZoom = 1;
    /**
     * Cell edge in pixels at zoom 1. The first onDraw resets it to getWidth()/100, and a cell then
     * spans zoom*cellSize screen pixels.
     */
    public int cellSize = 10;

    /**
     * Edge, in cells, of the square block painted per touch and drawn per grid rectangle. Blocks
     * are aligned to multiples of brushSize.
     */
    public int brushSize = 1;

    public Bitmap referenceBitmap;
    public Bitmap backgroundBitmap;
    /**
     * Holds one color per cell. It is written with setPixel, so it has to be mutable and at least
     * gridWidth by gridHeight.
     */
    public Bitmap drawingBitmap;

    public Handler handler;
    public int touchState = 0;
    public long downTime = 0;
    /**
     * Set by startZoomAt together with focusX/focusY, and cleared when a pinch scale arrives.
     */
    public boolean zoomPending = false;
    public boolean panEnded = false;

    public final Paint bitmapPaint;
    public final Rect srcRect;
    public final Rect dstRect;

    public final Paint textPaint;
    public final Paint gridPaint;
    public final Paint cellPaint;

    public ColoringActivity activity;
    public int paintColor = Color.WHITE;

    public DrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        srcRect = new Rect();
        dstRect = new Rect();
        Paint backgroundPaint = new Paint();
        bitmapPaint = new Paint();

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);

        cellPaint = new Paint();
        new Paint();
    }

    public interface DrawCallback {

    }

    public void setCallBack(DrawCallback callBack) {
        this.callBack = callBack;
    }

    @Override
    public final void onTouchDown(float x1, float y1) {
        touchState = 1;
        downTime = new Date().getTime();

        panStartX = offsetX;
        panStartY = offsetY;
        downX = x1;
        downY = y1;
        panEnded = false;

        DrawCallback callBack = this.callBack;
        if (callBack != null) {
            // The callback is the colouring screen itself.
            ColoringActivity.onTouchDown((ColoringActivity) callBack);
        }
    }

    @Override
    public final void onTouchMove(float x1, float y1) {
        // While panning, the requested offset is the start offset plus the finger's displacement
        // since the down event. Example: start 50, down x 200, move x 260 gives 110, which
        // clampOffset may then adjust.
        if (touchState == 2) {
            touchState = 2;
            clampOffset(x1 - downX + panStartX, y1 - downY + panStartY);
            return;
        }
        // A move within 300 ms of the down event farther than 30 px (squared distance over 900) starts a pan. The
        // same test after 300 ms falls through to painting instead.
        if (new Date().getTime() - downTime < 300
                && (y1 - downY) * (y1 - downY) + (x1 - downX) * (x1 - downX) > 900.0F) {
            touchState = 2;
            clampOffset(x1 - downX + panStartX, y1 - downY + panStartY);
            return;
        }
        // The switch to state 4 invalidates at once, and every later move paints a cell and
        // redraws.
        if (touchState == 4 || (touchState == 1
                && (y1 - downY) * (y1 - downY) + (x1 - downX) * (x1 - downX) > 900.0F)) {
            if (touchState != 4) {
                touchState = 4;
                invalidate();
            }
            paintPixel(x1, y1);
            invalidate();
        }
    }


    @Override
    public final void onTouchUp(float x1, float y1) {
        // A tap that is still in state 1, within 300 ms, while zoom is below 1.2×minZoom requests
        // a zoom at the tap point. Example: minZoom 0.5, zoom 0.55 < 0.6. Any other state-1
        // release paints one cell.
        if (touchState == 1 && zoom < minZoom * 1.2 && new Date().getTime() - downTime < 300) {
            startZoomAt(x1, y1);
        } else if (touchState == 1) {
            paintPixel(x1, y1);
        } else if (touchState == 2) {
            panEnded = true;
        }
        // Clearing the last cell lets the next gesture paint the same cell again, because
        // paintPixel skips repeats.
        lastCellX = -1;
        lastCellY = -1;
        touchState = 0;
        invalidate();
    }


    public float focusX = 1, focusY = 1;

    public final void startZoomAt(float x, float y) {
        // Sets the zoom at which one brush block spans 1.2/30 of the view width. Example: width
        // 1080, brushSize 1, cellSize 10 gives 4.32. No request is made when the current zoom is
        // already past it.
        fitZoom = getWidth() * 1f / 30f / brushSize / cellSize * 1.2f;
        if (fitZoom < minZoom) { // 放不到能看清了
            fitZoom = 1.4f;
        }
        if (fitZoom < zoom) {
            return;
        }
        zoomPending = true;
        focusX = x;
        focusY = y;
    }

    public int lastCellX = -1, lastCellY = -1;

    public final void paintPixel(float x, float y) {
        // Subtracts the grid offset and divides by the on-screen cell size. Example: zoom 2,
        // cellSize 10, offsetX 50, x 175 gives 125/20 = 6.25, which truncates to cell 6, and the
        // int cast also maps slightly negative values to 0.
        float size = zoom * cellSize;
        int x1 = (int) ((x - offsetX) / size);
        int y1 = (int) ((y - offsetY) / size);
        // Indexes just past the far edge are pulled back to gridWidth/gridHeight. Anything else
        // outside 0..gridWidth or 0..gridHeight stops here.
        if (x1 - gridWidth > 0 && x1 - gridWidth < size) x1 = gridWidth;
        if (y1 - gridHeight > 0 && y1 - gridHeight < size) y1 = gridHeight;
        if (x1 > gridWidth || x1 < 0) return;
        if (y1 > gridHeight || y1 < 0) return;
        // Moves that stay within one cell are ignored until the cell changes or onTouchUp resets
        // the marker.
        if (lastCellX == x1 && lastCellY == y1) return;
        lastCellX = x1;
        lastCellY = y1;

        if (brushSize == 1) {
            if (x1 < gridWidth && x1 >= 0 && y1 < gridHeight && y1 >= 0) {
                drawingBitmap.setPixel(x1, y1, paintColor);
            }
            return;
        }
        // Fills the aligned block that contains the cell, skipping cells past the grid. The loops
        // start at that block's corner, so the first pass matches and the break ends the search.
        // Example: brushSize 3, cell (7,4) starts at (6,3) and fills columns 6–8 and rows 3–5.
        gridLoop:
        for (int i = x1 - x1 % brushSize; i < gridWidth; i += brushSize) {
            for (int j = y1 - y1 % brushSize; j < gridHeight; j += brushSize) {
                if (i <= x1 && i + brushSize >= x1 && j <= y1 && j + brushSize >= y1) {
                    for (int k = 0; k < brushSize; k++) {
                        for (int l = 0; l < brushSize; l++) {
                            int cellX = i + k;
                            int cellY = j + l;
                            if (cellX < gridWidth && cellX >= 0 && cellY < gridHeight && cellY >= 0) {
                                drawingBitmap.setPixel(cellX, cellY, paintColor);
                            }
                        }
                    }
                    break gridLoop;
                }
            }
        }
    }

    public Bitmap getBitmapDrawing() {
        return drawingBitmap;
    }

    /**
     * Caps the offsets at originX/originY and keeps the far edge no closer to the view edge than
     * that same margin. When the two rules conflict, the far-edge rule runs last and wins.
     */
    public final void clampOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
        if (x > originX) offsetX = originX;
        if (y > originY) offsetY = originY;
        if (offsetX + gridWidth * cellSize * zoom < getWidth() - originX)
            offsetX = getWidth() - originX - gridWidth * cellSize * zoom;
        if (offsetY + gridHeight * cellSize * zoom < getHeight() - originY)
            offsetY = getHeight() - originY - gridHeight * cellSize * zoom;
        invalidate();
    }

    public float savedOffsetX = 0, savedOffsetY = 0, savedPivotX = 0, savedPivotY = 0;

    public final void setZoom(float zoom) {
        if (zoom < minZoom) zoom = minZoom;
        this.zoom = zoom;
        // Text scales with zoom and fades in as textSize crosses the band. Example: textUnit 20
        // and zoom 5 give textSize 20, raw alpha (30-20)/13*255 = 196, so text alpha is 59. Text
        // is invisible at 17 or below and opaque at 30 or above.
        textSize = textUnit / 5.0f * zoom;
        textPaint.setTextSize(textSize);
        int alpha = 255;
        if (textSize > textUnit * zoomThreshold && textSize < textUnit * 1.5) {
            alpha = (int) ((textSize - textUnit * 1.5) / (-textUnit * (1.5 - zoomThreshold)) * 255);
        } else if (textSize < textUnit) {
            alpha = 255;
        } else {
            alpha = 0;
        }
        alpha = 255 - alpha;
        textPaint.setAlpha(alpha);
        cellPaint.setAlpha(alpha / 3);
        invalidate();
    }

    /**
     * Keeps screen point (x,y) fixed while the zoom changes, with the zoom clamped to [minZoom,
     * 15]. Example: zoom 1 to 2, offset 100, focus 300 gives f = 1 and offset -100, and the grid
     * unit under 300 stays at 200. panStart shifts by the same delta, so a pan computed afterwards
     * continues from the zoomed offset.
     */
    public final void zoomAround(float zoom, float x, float y) { //  缩放并让缩放中心保持为同样的相对视图位置
        if (zoom < minZoom) zoom = minZoom;
        if (zoom > 15) zoom = 15;
        float f = zoom / this.zoom - 1;
        float lastOffset_x = this.offsetX;
        float lastOffset_y = this.offsetY;
        panStartX += (lastOffset_x - x) * f;
        panStartY += (lastOffset_y - y) * f;
        setZoom(zoom);
        clampOffset(lastOffset_x + (lastOffset_x - x) * f, lastOffset_y + (lastOffset_y - y) * f);
        invalidate();
    }

    @Override
    public final void onScaleBegin(float v, float v1, float v2, float v3) {
        // State 3 is not state 1, so onTouchUp after a pinch neither zooms nor paints. zoomAtStart
        // is read after super so onScale scales from it.
        touchState = 3;
        super.onScaleBegin(v, v1, v2, v3);
        zoomAtStart = zoom;
    }

    @Override
    public final void onScale(float scale) {
        zoomPending = false;
        // The new zoom is zoomAtStart times scale/startSpan, centred on the inherited scale focus.
        zoomAround(scale / startSpan * zoomAtStart, scaleFocusX, scaleFocusY);
    }


    public boolean initialized = false;

    @Override
    public final void onDraw(Canvas canvas) {
        // One-time layout that needs the view's measured size. gridWidth and gridHeight have to be
        // set before the first draw, because they fix minZoom and the origin.
        if (!initialized) {
            initialized = true;

            textUnit = getWidth() / 50;
            cellSize = getWidth() / 100;

            float wRatio = getWidth() * 1f / (gridWidth * cellSize);
            float hRatio = getHeight() * 1f / (gridHeight * cellSize);
            // Fits the grid to 90% of the tighter dimension. Example: view 1080×1920, grid
            // 100×150, cellSize 10 gives wRatio 1.08 and hRatio 1.28. minZoom is then 0.972,
            // offsetX is 54 and offsetY is 960-729 = 231, which centres the grid vertically.
            minZoom = zoomAtStart = Math.min(wRatio, hRatio) * 0.9f;
            boolean alignHorizontally = wRatio < hRatio;

            if (alignHorizontally) {
                offsetX = getWidth() * 0.05f;
                offsetY = getHeight() / 2.0f - (getWidth() * 1f * gridHeight / gridWidth) * 0.45f;
            } else {
                offsetX = getWidth() / 2.0f - (getHeight() * 1f * gridWidth / gridHeight) * 0.45f;
                offsetY = getHeight() * 0.05f;
            }
            originX = offsetX;
            originY = offsetY;

            setZoom(minZoom);

            getWidth();
        }

        // backgroundBitmap is drawn too, so it has to be set by the time these two are.
        if (null == referenceBitmap || null == drawingBitmap) return;

        float step = zoom * cellSize;

        // The reference bitmap's size is the source rectangle for both the background and drawing
        // bitmaps, and both are stretched over the grid's screen rectangle.
        srcRect.set(0, 0, referenceBitmap.getWidth(), referenceBitmap.getHeight());
        dstRect.set((int) offsetX, (int) offsetY, (int) (offsetX + gridWidth * cellSize * zoom), (int) (offsetY + gridHeight * cellSize * zoom));
        canvas.drawBitmap(backgroundBitmap, srcRect, dstRect, bitmapPaint);

        //  像素格子
        if (brushSize * step < getWidth() / 30.0f || zoom / minZoom < 1.1) { // 绘制原图
            canvas.drawBitmap(drawingBitmap, srcRect, dstRect, bitmapPaint);
            return;
        }

        // Fills each brush block with the color of its first cell and strokes its outline,
        // skipping blocks that lie well off screen. Blocks at the far edge are cut short. Example:
        // gridWidth 100, brushSize 3, i 99 spans one cell.
        for (int i = 0; i < gridWidth; i += brushSize) {
            for (int j = 0; j < gridHeight; j += brushSize) {
                float x = i * step + offsetX;
                float y = j * step + offsetY;
                if (x < -step * brushSize || y < -step * brushSize) continue;
                if (x > getWidth() + step || y > getHeight() + step) continue;
                int pixel = drawingBitmap.getPixel(i, j);
                cellPaint.setColor(pixel);
                float right = x + brushSize * step;
                if (i + brushSize > gridWidth)
                    right = x + (brushSize - (i + brushSize - gridWidth)) * step;
                float bottom = y + brushSize * step;
                if (j + brushSize > gridHeight)
                    bottom = y + (brushSize - (j + brushSize - gridHeight)) * step;
                canvas.drawRect(x, y, right, bottom, cellPaint);
                canvas.drawRect(x - 1, y - 1, right, bottom, gridPaint);
            }
        }
    }

    /**
     * The color set here is used by later paintPixel calls.
     */
    public void setCurSelectColor(int color) {
        this.paintColor = color;
    }

}
