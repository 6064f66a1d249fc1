/*
 * Timer task that raises the upload progress bar by step on each tick, clamping at target and
 * leaving the bar unchanged once it equals target.
 */
package app.editlocal.task;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import java.util.TimerTask;

public class ProgressIncrementTask extends TimerTask {
    public final EditLocalUploadActivity activity;

    public final int target, step;

    public ProgressIncrementTask(EditLocalUploadActivity activity, int target, int step) {
        this.activity = activity;
        this.target = target;
        this.step = step;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() != target) {
            // Clamp example: progress 95, step 10, target 100 gives 105, which is above target, so
            // the bar is set to exactly 100. A bar already above target is also set back to
            // target.
            if (activity.binding.progressBar.getProgress() + step > target) {
                activity.binding.progressBar.setProgress(target);
            } else {
                activity.binding.progressBar.setProgress(activity.binding.progressBar.getProgress() + step);
            }
        }
    }
}
