/*
 * Restarts the upload screen's progress animation. It sets the bar to a starting value at once,
 * then schedules ProgressUpdateTask to move it toward a target once per second.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.Timer;

public final class ProgressTimerRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;
    public final int increment;
    public final int progress;
    public final int step;

    public ProgressTimerRunnable(EditPersonalityUploadActivity editPersonalityUploadActivity, int progress, int step, int increment) {
        this.activity = editPersonalityUploadActivity;
        this.progress = progress;
        this.step = step;
        this.increment = increment;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity activity = this.activity;
        int progress = this.progress;
        int step = this.step;
        int increment = this.increment;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Timer timer = activity.progressTimer;
            if (timer != null) {
                // The previous timer is cancelled first so that a single task moves the bar. Two
                // timers would push it toward different targets.
                timer.cancel();
            }
            activity.progressTimer = new Timer();
            activity.binding.progressBar.setProgress(progress);
            activity.binding.progressBar.invalidate();
            // step becomes the update task's target. Ticks start immediately and repeat every 1000
            // ms until the timer is cancelled.
            activity.progressTimer.schedule(new ProgressUpdateTask(activity, step, increment), 0L, 1000L);
        }
    }
}
