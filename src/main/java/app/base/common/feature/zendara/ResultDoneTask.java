/*
 * Flags that the server's result is downloaded.
 */
package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

/** Marks the server's result as downloaded. */
public final class ResultDoneTask implements Runnable {
    public final ZendaRaUploadActivity activity;

    public ResultDoneTask(ZendaRaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped once the screen is closing, so a late task leaves the activity untouched.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.resultReady = true;
        }
    }
}
