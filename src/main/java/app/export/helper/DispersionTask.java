/*
 * Runnable form of the dispersion pipeline, carrying its own context and strength so it can run on
 * any thread. It segments the source and builds a mask with a spread of one eighth of the width.
 * It saves the mask under the external cache's dispersion folder, named by the current
 * millisecond. A 512 × 512 scaled copy sets ImageMaskUtil's mask bounds, and the point buffer is
 * built with the given strength.
 */
package app.export.helper;

import android.content.Context;
import android.graphics.Bitmap;

import app.callback.ResultCallback;
import app.calvalor.task.BitmapUtils;
import app.image.util.ImageMaskUtil;
import com.vision.segment.SegmentManager;

public final class DispersionTask implements Runnable {
    public final Bitmap source;
    public final Context context;
    public final ResultCallback callback;
    public final float strength;

    public DispersionTask(Bitmap source, Context context, ResultCallback callback, float strength) {
        this.source = source;
        this.context = context;
        this.callback = callback;
        this.strength = strength;
    }

    @Override
    public final void run() {
        Bitmap src = source;
        Context context = this.context;
        ResultCallback callback = this.callback;
        float strength = this.strength;
        // A null segmentation ends run without any callback.
        Bitmap bitmap = SegmentManager.instance.segmentFast(src, false);
        if (bitmap != null) {
            Bitmap mask = ImageMaskUtil.applyDispersionMask(bitmap, bitmap.getWidth() / 8, 1, true);
            //保存mask
            String path = context.getExternalCacheDir().getAbsolutePath() + "/dispersion/" + System.currentTimeMillis();
            // The file is written before scaling, so a scale failure still leaves it on disk.
            BitmapUtils.saveBitmapToFile(mask, path);
            //缩放mask
            Bitmap scaled = BitmapUtils.scaleBitmap(mask, 512, 512, false);
            // Only a failed scale reports null; the path is reported after the buffers are ready.
            if (scaled == null) {
                callback.onCallback(null);
                return;
            }
            //初始化数据
            ImageMaskUtil.updateMaskBounds(src, scaled);
            // Unlike DispersionHelper, the point buffer uses the strength passed to the
            // constructor.
            ImageMaskUtil.generatePointBuffer(strength);
            // Only the full-size mask is recycled; the scaled copy stays in use by ImageMaskUtil.
            mask.recycle();

            callback.onCallback(path);
        }
    }
}
