/*
 * Turns a finished background download into the composed result picture and hands its saved path
 * on. ComposerDownloadListener calls onCallback with true on success or false on failure. The
 * composer decodes both files and draws the image and the text onto a mutable copy of the
 * background. It then writes a PNG into the app's cache directory and reports that path, or null
 * if any step fails.
 */
package app.personality.result;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.calvinia.cartoon.App;

import java.io.File;

import app.calvalor.task.BitmapUtils;
import app.callback.ResultCallback;

/**
 * Composes the personality result picture once its background is on disk: the background, the
 * result image in its upper part and the report text below it, saved as a PNG whose path goes to
 * the callback (null when the background or the image can't be read).
 */
public class ResultImageComposer implements ResultCallback<Boolean> {
    public final String backgroundPath;
    public final String text;
    public final String imagePath;
    public final ResultCallback<String> callback;

    public ResultImageComposer(String backgroundPath, String text, String imagePath, ResultCallback callback) {
        this.backgroundPath = backgroundPath;
        this.text = text;
        this.imagePath = imagePath;
        this.callback = callback;
    }

    @Override
    public void onCallback(Boolean backgroundReady) {
        // A false flag skips decoding, so a failed download ends in the null branch below.
        Bitmap background = backgroundReady ? BitmapFactory.decodeFile(backgroundPath) : null;
        Bitmap image = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (background == null || image == null) {
            callback.onCallback(null);
            return;
        }
        // Decoded bitmaps may be immutable; the Canvas draws on this mutable ARGB_8888 copy
        // instead.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int w = result.getWidth();
        float side = w * 0.6f;
        // A centred square 60% of the width, starting 10% down: for w=1000 it spans 200..800
        // across and 100..700 down. The image is stretched to fill it whatever its own shape.
        RectF imageRect = new RectF((w - side) / 2, w * 0.1f, (w + side) / 2, w * 0.1f + side);
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), imageRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (text != null) {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(w / 20f);
            // Text wraps to the image's width and is centred; its size is w/20, which is 50 px for
            // w=1000.
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) side)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            // Text starts 5% of the width below the image; save and restore keep this shift from
            // outliving the text.
            canvas.translate(imageRect.left, imageRect.bottom + w * 0.05f);
            layout.draw(canvas);
            canvas.restore();
        }
        // The millisecond stamp gives each result its own file name.
        String path = App.context.getCacheDir() + File.separator + "personality_result_" + System.currentTimeMillis() + ".png";
        // A false result from saveBitmap becomes null for the callback.
        callback.onCallback(BitmapUtils.saveBitmap(result, path, Bitmap.CompressFormat.PNG) ? path : null);
    }
}
