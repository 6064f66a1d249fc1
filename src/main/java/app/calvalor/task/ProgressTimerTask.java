package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import java.util.TimerTask;

/**
 * A timer step that moves the upload progress bar toward targetProgress by stepSize on each run,
 * clamping to the target instead of overshooting.
 */
public class ProgressTimerTask extends TimerTask {

    public final EditServerUploadActivity activity;
    public final int targetProgress;
    public final int stepSize;

    public ProgressTimerTask(EditServerUploadActivity activity, int targetProgress, int stepSize) {
        this.activity = activity;
        this.targetProgress = targetProgress;
        this.stepSize = stepSize;
    }

    @Override
    public void run() {
        // At the target, a run changes nothing. With progress 60, step 7 and target 66, the next
        // run sets 66 rather than 67. With a non-negative step, a bar above the target is set back
        // to it.
        if (activity.binding.progress.getProgress() != targetProgress) {
            if (activity.binding.progress.getProgress() + stepSize > targetProgress) {
                activity.binding.progress.setProgress(targetProgress);
            } else {
                activity.binding.progress.setProgress(activity.binding.progress.getProgress() + stepSize);
            }
        }
    }
}
