package app.cartoon.core.feature.agemorph;

/**
 * Sets the bar (per mille) to the start of a step's range and the range the ticks move it through.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final TaskUploadActivity activity;
    public final int from;
    public final int to;
    public final int step;

    public ProgressUpdateRunnable(TaskUploadActivity activity, int from, int to, int step) {
        this.activity = activity;
        this.from = from;
        this.to = to;
        this.step = step;
    }

    @Override
    public void run() {
        activity.binding.progress.setMax(1000);
        activity.binding.progress.setProgress(from);
        activity.progressTarget = to;
        activity.progressStep = step;
    }
}
