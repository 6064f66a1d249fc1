package smiletask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.callback.ResultCallback;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Blends the photo with the face pasted into it, the feathered face mask giving the share of the
 * pasted face at each pixel, and hands the blended copy to the callback.
 */
public final class BlendRenderTask implements Runnable {
    public final SmileUploadActivity activity;
    public final int width;
    public final int height;
    public final Bitmap pasted;
    public final Bitmap mask;
    public final Bitmap original;
    public final Bitmap output;
    public final ResultCallback callback;

    public BlendRenderTask(SmileUploadActivity activity, int width, int height, Bitmap pasted, Bitmap mask,
                           Bitmap original, Bitmap output, ResultCallback callback) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.pasted = pasted;
        this.mask = mask;
        this.original = original;
        this.output = output;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap face = pasted.copy(Bitmap.Config.ARGB_8888, true);
        // A copy of an opaque photo is marked opaque: the masked-off pixels must show through.
        face.setHasAlpha(true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        new Canvas(face).drawBitmap(Bitmap.createScaledBitmap(mask, width, height, true), 0, 0, paint);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(Bitmap.createScaledBitmap(original, width, height, true), 0, 0, null);
        canvas.drawBitmap(face, 0, 0, null);
        callback.onCallback(output);
    }
}
