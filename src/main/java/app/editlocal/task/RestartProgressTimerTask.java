/*
 * Replaces the upload activity's progress timer. It cancels any old timer, sets the bar to a start
 * value, and schedules a ProgressIncrementTask each second toward target.
 */
package app.editlocal.task;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import java.util.Timer;

public final class RestartProgressTimerTask implements Runnable {
    public final EditLocalUploadActivity activity;

    public final int progress, target, step;

    @Override
    public final void run() {
        // Skipped entirely once the activity is finishing or destroyed, so no new timer is started
        // for it.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Timer timer = activity.progressTimer;
            if (timer != null) {
                // Cancelling first keeps two timers from stepping the same bar.
                timer.cancel();
            }
            activity.progressTimer = new Timer();
            activity.binding.progressBar.setProgress(progress);
            activity.binding.progressBar.invalidate();
            // The first tick runs at once, then one every 1000 ms. For example, progress 20,
            // target 80 and step 15 give 35, 50, 65 and then 80.
            activity.progressTimer.schedule(new ProgressIncrementTask(activity, target, step), 0L, 1000L);
        }
    }

    public RestartProgressTimerTask(EditLocalUploadActivity activity, int progress, int target, int step) {
        this.activity = activity;
        this.progress = progress;
        this.target = target;
        this.step = step;
    }
}
