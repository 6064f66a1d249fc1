/*
 * Self-rescheduling progress animation: each run posts a new task carrying the value it just set,
 * so the chain ends when the bar reaches target or the screen closes.
 */
package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.util.TaskExecutor;

/** Moves the progress bar from start towards target by step every tenth of a second. */
public final class PostProgressTask implements Runnable {
    public final ZendaRaUploadActivity activity;
    public final int start;
    public final int step;
    public final int target;

    public PostProgressTask(ZendaRaUploadActivity activity, int start, int step, int target) {
        this.activity = activity;
        this.start = start;
        this.step = step;
        this.target = target;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Taking the larger of the bar and start means the bar never moves back, and a later stage
        // that has pushed the bar past target ends this chain.
        int progress = Math.max(activity.binding.progress.getProgress(), start);
        if (progress >= target) {
            return;
        }
        // Moves by a tenth of step, but at least 1. With start 0, step 66 and target 320, the runs
        // set 6, 12, … 318, then the cap gives 320 on the 54th tick.
        int next = Math.min(progress + Math.max(step / 10, 1), target);
        activity.binding.progress.setProgress(next);
        TaskExecutor.post(new PostProgressTask(activity, next, step, target), 100);
    }
}
