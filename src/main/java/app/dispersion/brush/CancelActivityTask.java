/*
 * Closes the mask drawing screen with RESULT_CANCELED and no data; LoadMaskImageTask runs it on
 * the UI thread when the picture could not be loaded.
 */
package app.dispersion.brush;

import android.app.Activity;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

public final class CancelActivityTask implements Runnable {
    public final DrawMaskActivity activity;

    public CancelActivityTask(DrawMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
