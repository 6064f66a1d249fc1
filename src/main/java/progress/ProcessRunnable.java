/*
 * Sets up the pixel loading screen's progress bar on the main thread: its range (max) and where it
 * starts (progress); the timer (LoadingTimerTask) moves it on.
 */
package progress;

import com.calvinia.cartoon.feature.pixel.PixelLoadingActivity;

public final class ProcessRunnable implements Runnable {
    private final PixelLoadingActivity activity;
    private final int progress;
    private final int max;

    public ProcessRunnable(PixelLoadingActivity activity, int progress, int max, int step, int kind) {
        this.activity = activity;
        this.progress = progress;
        this.max = max;
    }

    @Override
    public void run() {
        activity.binding.progress.setMax(max);
        activity.binding.progress.setProgress(progress);
    }
}
