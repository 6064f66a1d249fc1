/*
 * Worker-thread start of the pixel loading screen (21): decodes the picture to work on and
 * processes it; a picture that can't be read ends in the error step.
 */
package runnables;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.pixel.PixelLoadingActivity;

import app.util.TaskExecutor;

public final class StartRunnable implements Runnable {
    private final PixelLoadingActivity activity;
    private final int index;

    public StartRunnable(PixelLoadingActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        Bitmap bitmap = activity.imagePath == null ? null : BitmapFactory.decodeFile(activity.imagePath);
        if (bitmap == null) {
            TaskExecutor.post(new RefreshRunnable(activity, index), 0);
            return;
        }
        activity.processBitmap(bitmap);
    }
}
