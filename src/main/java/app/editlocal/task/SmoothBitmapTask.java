/*
 * Blurs the edited bitmap with fastSmallBlur and posts an ApplyBackgroundTask that sets the
 * blurred copy as the edit screen's background.
 */
package app.editlocal.task;

import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class SmoothBitmapTask implements Runnable {
    public final EditLocalActivity activity;

    public final Bitmap bitmap;

    @Override
    public final void run() {
        // The source is not recycled here. EditResultCallback runs SaveThumbnailTask afterwards,
        // and that task recycles it.
        Bitmap background = BitmapUtils.fastSmallBlur(bitmap);
        TaskExecutor.post(new ApplyBackgroundTask(activity, background), 0L);
    }

    public SmoothBitmapTask(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
