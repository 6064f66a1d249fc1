/*
 * Each run posts a state refresh through TaskExecutor, then schedules a new copy of itself 100 ms
 * later on the polling handler. The chain stops once the activity clears isPolling or has no
 * handler.
 */
package app.splash.show;

import android.os.Handler;

import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

public final class PollingTask implements Runnable {
    public final SplashShowActivity activity;


    public PollingTask(SplashShowActivity activity) {this.activity = activity;}

    @Override
    public final void run() {
        // The refresh is posted before the check, so one more refresh runs after polling stops.
        TaskExecutor.post(new RefreshTask(activity), 0L);
        Handler handler = activity.pollingHandler;
        // Reschedule itself while polling is still active
        if (handler != null && activity.isPolling) {
            handler.postDelayed(new PollingTask(activity), 100L);
        }
    }
}
