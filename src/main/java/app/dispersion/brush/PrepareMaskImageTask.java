/*
 * Works out where the picture will sit inside the container, then starts the slow bitmap loading
 * on TaskExecutor.executor. It shows the loading indicator, which InitMaskViewTask hides on
 * success; on failure CancelActivityTask finishes the activity.
 */
package app.dispersion.brush;

import android.graphics.BitmapFactory;

import app.calvalor.task.BitmapUtils;
import app.util.Size2;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

public final class PrepareMaskImageTask implements Runnable {
    public final DrawMaskActivity activity;
    public final int maskWidth;
    public final int maskHeight;

    public PrepareMaskImageTask(DrawMaskActivity activity, int maskWidth, int maskHeight) {
        this.activity = activity;
        this.maskWidth = maskWidth;
        this.maskHeight = maskHeight;
    }

    @Override
    public final void run() {
        activity.showLoading();

        // 计算图片宽高比例
        float ratio;
        BitmapFactory.Options opts = BitmapUtils.readBitmapBounds(activity.imagePath);
        // Ratio comes from the file bounds alone, e.g. 4000x3000 gives 1.333; a zero outHeight
        // makes it infinite or NaN.
        ratio = (float) opts.outWidth / opts.outHeight;
        // readBitmapBounds already swaps the sides of a 90 or 270 degree EXIF rotation.
        Size2 backgroundSize = new Size2(activity.container.getWidth(), activity.container.getHeight());
        // Uses the container's current size, which is 0 before the container has been laid out.
        activity.imageRect = BitmapUtils.fitRectCentered(backgroundSize.width, backgroundSize.height, ratio);

        // 在后台线程处理耗时较长的加载操作
        LoadMaskImageTask task = new LoadMaskImageTask(activity, maskWidth, maskHeight);
        TaskExecutor.executor.execute(task);
    }
}
