/*
 * Main-thread step that sets a prepared drawable as the editor root view's background. If the
 * editor is already leaving, the result bitmap is recycled instead and the background is left
 * alone.
 */
package app.calvalor.task;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Lays the blurred result behind the editor as its background.
 */
public final class ShowResultDrawableRunnable implements Runnable {
    public final EditServerActivity activity;
    public final Bitmap result;
    public final BitmapDrawable drawable;

    public ShowResultDrawableRunnable(EditServerActivity activity, Bitmap result, BitmapDrawable drawable) {
        this.activity = activity;
        this.result = result;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            // Nothing will show the bitmap once the screen is gone, so its memory is freed here;
            // on the normal path it is left unrecycled.
            BitmapUtils.recycleBitmap(result);
            return;
        }
        activity.binding.getRoot().setBackground(drawable);
    }
}
