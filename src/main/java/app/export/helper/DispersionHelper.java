/*
 * Segments the subject of a bitmap and turns the result into a dispersion mask. The mask is saved
 * under the external cache's dispersion folder, and a 512 × 512 scaled copy prepares
 * ImageMaskUtil's mask bounds and point buffer. The callback then gets the saved path.
 */
package app.export.helper;

import android.graphics.Bitmap;

import app.callback.ResultCallback;
import app.calvalor.task.BitmapUtils;
import app.image.util.ImageMaskUtil;
import com.vision.segment.SegmentManager;

import com.calvinia.cartoon.App;

public class DispersionHelper {
    public static String cachePath;
    public static float strength;

    public static void applyDispersion(Bitmap bitmap, ResultCallback<String> callback) {
        Bitmap bitmap1 = SegmentManager.instance.segmentFast(bitmap, false);
        // When segmentation returns null, the callback is never invoked.
        if (bitmap1 != null) {
            // The spread is one eighth of the segmented width, so 1024 gives 128.
            Bitmap mask = ImageMaskUtil.applyDispersionMask(bitmap1, bitmap1.getWidth() / 8, 1, true);
            //保存mask
            String path = App.context.getExternalCacheDir().getAbsolutePath() + "/dispersion/" + System.currentTimeMillis();
            BitmapUtils.saveBitmapToFile(mask, path);
            //缩放mask
            Bitmap scaled = BitmapUtils.scaleBitmap(mask, 512, 512, false);
            // A failed scale reports null even though the mask file is already written.
            if (scaled == null) {
                callback.onCallback(null);
                return;
            }
            //初始化数据
            ImageMaskUtil.updateMaskBounds(bitmap, scaled);
            // Here the point buffer uses a fixed 0.5.
            ImageMaskUtil.generatePointBuffer(0.5f);
            mask.recycle();

            callback.onCallback(path);
        }
    }
}
