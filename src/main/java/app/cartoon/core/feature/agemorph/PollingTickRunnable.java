package app.cartoon.core.feature.agemorph;

/**
 * One timer tick: the bar moves by the step, without passing the end of the current range.
 */
public final class PollingTickRunnable implements Runnable {
    public final TaskUploadActivity activity;
    public final int[] counter;

    public PollingTickRunnable(TaskUploadActivity activity, int[] counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        int progress = activity.binding.progress.getProgress();
        activity.binding.progress.setProgress(Math.min(activity.progressTarget, progress + activity.progressStep));
    }
}
