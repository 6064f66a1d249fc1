/*
 * Draws a stack of layer images described by an ImageHolder, fitted and centered in the view, and
 * renders the same stack into an offscreen bitmap for export. setHolder resets the transform and
 * decodes each layer's file on TaskExecutor.executor; the decoded array is swapped in through
 * TaskExecutor.post and the view is redrawn. On the first draw after a new holder, fitToView
 * computes the scale and offsets and copies the matrix into baseMatrix. Layers marked canMove
 * follow touchTransform.matrix, which touch events change, and the others stay on baseMatrix.
 */
package com.calvinia.cartoon.feature.editlocal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.image.model.ImageHolder;
import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;
import com.app.base.gesture.TouchTransform;

public class FeatureBitmapView extends View {

    public ImageHolder holder;
    public Bitmap[] layerBitmaps;
    public final Rect srcRect = new Rect();
    /**
     * False after setHolder until fitToView has run; it starts true so nothing is fitted before a
     * holder exists.
     */
    public boolean layoutReady = true;
    public Matrix baseMatrix = new Matrix(); // scale & translate to view
    /**
     * scale, offsetX and offsetY map holder pixels into the view, and getResultBitmap reuses them
     * to map back.
     */
    public float scale = 1;
    public float offsetX = 0;
    public float offsetY = 0;
    public TouchTransform touchTransform;

    public FeatureBitmapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupHelper(context);
    }

    private void reloadAndRedraw() {
        loadLayerBitmaps();
        TaskExecutor.post(this::invalidate, 0);
    }

    public final void setupHelper(Context context) {
        touchTransform = new TouchTransform(context);
    }

    /**
     * Decodes new bitmaps, then swaps them in and recycles the previous ones on the main thread.
     * The array length always matches the layer list. A failed decode leaves null at that index,
     * and both draw loops skip nulls.
     */
    public final void loadLayerBitmaps() {
        // Captures holder once so that a setHolder call during decoding can be detected in
        // swapLayerBitmaps.
        final ImageHolder target = holder;
        Bitmap[] decoded = null;
        if (target != null && target.layerBitmapList != null && !target.layerBitmapList.isEmpty()) {
            decoded = new Bitmap[target.layerBitmapList.size()];
            for (int i = 0; i < target.layerBitmapList.size(); i++) {
                try {
                    decoded[i] = BitmapFactory.decodeFile(target.layerBitmapList.get(i).imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        final Bitmap[] result = decoded;
        TaskExecutor.post(() -> swapLayerBitmaps(target, result), 0);
    }

    private void swapLayerBitmaps(ImageHolder target, Bitmap[] decoded) {
        // If the holder changed meanwhile, the newly decoded array belongs to the old holder and
        // is the one recycled; otherwise the previous array is recycled.
        Bitmap[] stale = decoded;
        if (holder == target) {
            stale = layerBitmaps;
            layerBitmaps = decoded;
        }
        if (stale != null) {
            for (Bitmap bitmap : stale) {
                if (BitmapUtils.isBitmapUsable(bitmap)) {
                    bitmap.recycle();
                }
            }
        }
        invalidate();
    }

    public final void fitToView() {
        if (holder != null && !layoutReady) {
            if (touchTransform.matrix == null) {
                touchTransform.matrix = new Matrix();
            }

            // Fits the image inside the view. For example, a 1080x1920 view and a 1000x1000 holder
            // give scale min(1.08, 1.92) = 1.08, offsetX 0 and offsetY (1920 - 1080) / 2 = 420.
            scale = Math.min((float) getWidth() / (float) holder.width, (float) getHeight() / (float) holder.height);
            offsetX = Math.abs(getWidth() - (float) holder.width * scale) / 2;
            offsetY = Math.abs(getHeight() - (float) holder.height * scale) / 2;
            touchTransform.matrix.setScale(scale, scale);
            touchTransform.matrix.postTranslate(offsetX, offsetY);
            // A copy, so fixed layers keep this fitted placement while touches keep changing
            // touchTransform.matrix.
            baseMatrix = new Matrix(touchTransform.matrix);
            layoutReady = true;
        }

    }

    /**
     * Renders the current view of the layers, touch moves included, into a new ARGB_8888 bitmap.
     */
    public Bitmap getResultBitmap() {
        if (holder == null) return null;

        // 保存图片分辨率和比例同步于holder
        int bmWidth = holder.width;
        int bmHeight = holder.height;
        float viewRatio = (float) getWidth() / (float) getHeight();
        if (viewRatio > (float) holder.width / (float) holder.height
                && getHeight() > holder.height
                || viewRatio < (float) holder.width / (float) holder.height
                && getWidth() > holder.width) {
            // When the view is larger than the holder along its limiting side, the output takes
            // the on-screen size instead.
            bmWidth = (int) ((float) holder.width * scale);
            bmHeight = (int) ((float) holder.height * scale);
        }
        // changeBmScale maps view coordinates to output pixels. With a 1080x1920 view and a
        // 2000x2000 holder, scale is 0.54, the output stays 2000x2000, scropScale is 1 and
        // changeBmScale is about 1.85, so the 1080x1080 fitted area fills the output. With a
        // 500x500 holder the output becomes 1080x1080 and changeBmScale is 1.
        float changeBmScale;
        // 1. fit to holder
        float scropScale = (float) getWidth() / (float) holder.width < (float) getHeight() / (float) holder.height
                ? (float) bmWidth / (float) holder.width
                : (float) bmHeight / (float) holder.height;
        // 2. scale fix
        changeBmScale = 1 / scale * scropScale;

        Bitmap cropResult = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropResult);
        canvas.scale(changeBmScale, changeBmScale);
        // Translating by the offsets removes the margin, so the image's top-left lands at the
        // output origin.
        canvas.translate(-offsetX, -offsetY);
        for (int i = 0; i < holder.layerBitmapList.size(); i++) {
            if (layerBitmaps[i] == null) continue;

            ImageHolder.Layer layer = holder.layerBitmapList.get(i);
            canvas.save();
            if (layer.canMove) {
                canvas.concat(touchTransform.matrix);
            } else {
                canvas.concat(baseMatrix);
            }
            srcRect.set(0, 0, layerBitmaps[i].getWidth(), layerBitmaps[i].getHeight());
            canvas.drawBitmap(layerBitmaps[i], srcRect, layer.getDstRect(), null);
            canvas.restore();
        }

        return cropResult;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (holder == null) return;
        fitToView();
        // Nothing is drawn until the decoded array matches the current layer list, for example
        // while a new holder's layers are still loading.
        if (layerBitmaps == null || layerBitmaps.length != holder.layerBitmapList.size()) return;

        // Clips to the fitted image area so layers moved by touch don't paint over the margins.
        canvas.clipRect(offsetX, offsetY, offsetX + (float) holder.width * scale, offsetY + (float) holder.height * scale);
        for (int i = 0; i < holder.layerBitmapList.size(); i++) {
            if (layerBitmaps[i] == null) continue;

            ImageHolder.Layer layer = holder.layerBitmapList.get(i);
            canvas.save();
            if (layer.canMove) {
                canvas.concat(touchTransform.matrix);
            } else {
                canvas.concat(baseMatrix);
            }
            srcRect.set(0, 0, layerBitmaps[i].getWidth(), layerBitmaps[i].getHeight());
            canvas.drawBitmap(layerBitmaps[i], srcRect, layer.getDstRect(), null);
            canvas.restore();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event triggers a redraw, whether or not the transform consumed it.
        boolean consume = touchTransform.onTouch(event);
        invalidate();
        return consume;
    }

    public void setHolder(ImageHolder holder) {
        this.holder = holder;
        // A fresh matrix and layoutReady set to false make the next onDraw refit for the new
        // holder's size.
        touchTransform.matrix = new Matrix();
        layoutReady = false;
        TaskExecutor.executor.execute(()->{
            reloadAndRedraw();
        });
    }
}
