/*
 * The pixel loading screen's timer tick: while it is loading, moves the progress bar on by one step,
 * short of its end, on the main thread.
 */
package listeners;

import com.calvinia.cartoon.feature.pixel.PixelLoadingActivity;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadingTimerTask extends TimerTask {
    private final PixelLoadingActivity activity;
    private final AtomicBoolean first;
    private final int[] progress;
    private final AtomicBoolean running;

    public LoadingTimerTask(PixelLoadingActivity activity, AtomicBoolean first, int[] progress, AtomicBoolean running) {
        this.activity = activity;
        this.first = first;
        this.progress = progress;
        this.running = running;
    }

    @Override
    public void run() {
        if (!activity.isLoading || !running.get()) {
            cancel();
            return;
        }
        // The first tick comes at once and only shows the bar where it is.
        if (!first.getAndSet(false)) {
            int max = activity.binding.progress.getMax();
            progress[0] = Math.min(progress[0] + max / 10, max * 9 / 10);
        }
        int value = progress[0];
        activity.runOnUiThread(() -> activity.binding.progress.setProgress(Math.max(activity.binding.progress.getProgress(), value)));
    }
}
