/*
 * Runs on TaskExecutor.executor. It loads the picture scaled to the fitted rectangle and the
 * earlier mask at the mask size, then hands off to InitMaskViewTask, or to CancelActivityTask if
 * the picture is missing.
 */
package app.dispersion.brush;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

public final class LoadMaskImageTask implements Runnable {
    public final DrawMaskActivity activity;
    public final int maskWidth;
    public final int maskHeight;

    public LoadMaskImageTask(DrawMaskActivity activity, int maskWidth, int maskHeight) {
        this.activity = activity;
        this.maskWidth = maskWidth;
        this.maskHeight = maskHeight;
    }

    @Override
    public final void run() {
        // Any exception or error here is swallowed, and the check below decides only from
        // whichever bitmaps were set.
        try {
            activity.imageBitmap = BitmapUtils.loadScaledBitmap(
                activity.imagePath,
                (int) activity.imageRect.width,
                (int) activity.imageRect.height
            );
            // 要载入的上次绘制的蒙版
            activity.lastMaskBitmap = BitmapUtils.loadMutableBitmap(
                activity.lastMaskPath,
                maskWidth,
                maskHeight,
                false,
                true
            );
            // A missing earlier mask is allowed and just skips the preparation step.
            if (activity.lastMaskBitmap != null) {
                activity.prepareLastMask(activity.lastMaskBitmap);
            }
        } catch (Throwable ignored) {}

        // Only the picture is required; a failed mask load still continues to the editor.
        if (activity.imageBitmap == null) {
            activity.runOnUiThread(new CancelActivityTask(activity));
        } else {
            TaskExecutor.post(new InitMaskViewTask(activity), 0L);
        }
    }
}
