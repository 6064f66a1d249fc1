/*
 * Background work for the result screen. It decodes the activity's image with 512 as the size,
 * turns it into a square bitmap and posts that bitmap to ApplyBackgroundRunnable through
 * TaskExecutor.post with zero delay. Any throwable is logged, and then nothing is posted.
 */
package app.personality;

import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import app.util.AlignMath;
import app.util.TaskExecutor;

public final class InitBackgroundRunnable implements Runnable {
    public final PersonalityResultActivity activity;

    @Override
    public final void run() {
        PersonalityResultActivity activity = this.activity;
        try {
            Bitmap scaleBitmap = BitmapUtils.decodeBitmapWithSize(activity.imagePath, 512f, true);
            Bitmap filledBitmap = BitmapUtils.toSquareBitmap(scaleBitmap);
            // The scaled bitmap is recycled only after toSquareBitmap has read it. A null decode
            // result is skipped.
            if (scaleBitmap != null) {
                scaleBitmap.recycle();
            }
            TaskExecutor.post(new ApplyBackgroundRunnable(activity, filledBitmap), 0L);
        } catch (Throwable e) {
            AlignMath.logError("initBackground: ", e);
        }
    }

    public InitBackgroundRunnable(PersonalityResultActivity activity) {
        this.activity = activity;
    }
}
