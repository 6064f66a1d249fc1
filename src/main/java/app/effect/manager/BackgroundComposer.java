package app.effect.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.calvalor.task.BitmapUtils;
import prilaren.com.pack.bean.CartoonCallback;
import prilaren.com.pack.bean.CartoonGroup;

/**
 * Lays the cartoon figure over its background: the background (when one arrives) fills the
 * canvas centre-cropped, the figure is drawn on top, and the composed picture is saved and its
 * path handed to the result callback (code 1), or -1 when the composition fails.
 */
public class BackgroundComposer implements CartoonCallback<Bitmap> {
    public final CartoonManager cartoonManager;
    public final CartoonGroup.CartoonItem item;
    public final int param;
    public final CartoonCallback resultCallback;
    public final Canvas canvas;
    public final Bitmap humanBitmap;
    public final Bitmap resultBitmap;

    public BackgroundComposer(CartoonManager cartoonManager, CartoonGroup.CartoonItem item, int param,
                              CartoonCallback resultCallback, Canvas canvas, Bitmap humanBitmap,
                              Bitmap resultBitmap) {
        this.cartoonManager = cartoonManager;
        this.item = item;
        this.param = param;
        this.resultCallback = resultCallback;
        this.canvas = canvas;
        this.humanBitmap = humanBitmap;
        this.resultBitmap = resultBitmap;
    }

    @Override
    public void onCallback(Bitmap background, int code) {
        String path;
        try {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            int w = resultBitmap.getWidth(), h = resultBitmap.getHeight();
            if (code == 1 && background != null) {
                // Centre crop: the largest part of the background with the canvas's aspect.
                float scale = Math.max((float) w / background.getWidth(), (float) h / background.getHeight());
                int cw = Math.round(w / scale), ch = Math.round(h / scale);
                int left = (background.getWidth() - cw) / 2, top = (background.getHeight() - ch) / 2;
                canvas.drawBitmap(background, new Rect(left, top, left + cw, top + ch), new Rect(0, 0, w, h), paint);
            }
            canvas.drawBitmap(humanBitmap, new Rect(0, 0, humanBitmap.getWidth(), humanBitmap.getHeight()),
                    new Rect(0, 0, w, h), paint);
            path = BitmapUtils.createCacheFile("result") + ".png";
            BitmapUtils.saveBitmapToFile(resultBitmap, path);
        } catch (RuntimeException | OutOfMemoryError e) {
            e.printStackTrace();
            path = null;
        }
        resultBitmap.recycle();
        resultCallback.onCallback(path, path == null ? -1 : 1);
    }
}
