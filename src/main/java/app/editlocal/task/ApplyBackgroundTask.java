/*
 * Sets a bitmap as the edit screen's root background while the activity is alive, and recycles it
 * otherwise so the pixels are freed.
 */
package app.editlocal.task;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class ApplyBackgroundTask implements Runnable {
    public final EditLocalActivity activity;

    public final Bitmap bitmap;

    @Override
    public final void run() {
        // A null bitmap is skipped in both branches, so a live activity keeps its previous
        // background.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (bitmap != null) {
                activity.binding.root.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
            }
        } else if (bitmap != null && !bitmap.isRecycled()) {
            // Nothing will draw this bitmap once the activity is finishing or destroyed; the
            // isRecycled check avoids recycling twice.
            bitmap.recycle();
        }
    }

    public ApplyBackgroundTask(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
