package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.util.TaskExecutor;

/**
 * Fake progress: moves the bar from start towards target by step every delay ms, and stops at
 * target or when the bar is already past it (a later stage has taken over).
 */
public final class DelayedProgressTask implements Runnable {
    public final EditServerUploadActivity activity;
    public final int start;
    public final int target;
    public final int step;
    public final long delay;

    public DelayedProgressTask(EditServerUploadActivity activity, int start, int target, int step, long delay) {
        this.activity = activity;
        this.start = start;
        this.target = target;
        this.step = step;
        this.delay = delay;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed() || activity.binding == null) {
            return;
        }
        int progress = Math.max(activity.binding.progress.getProgress(), start);
        if (progress >= target) {
            return;
        }
        activity.binding.progress.setProgress(Math.min(progress + Math.max(step, 1), target));
        TaskExecutor.post(new DelayedProgressTask(activity, progress + Math.max(step, 1), target, step, delay), delay);
    }
}
