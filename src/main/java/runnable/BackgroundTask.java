package runnable;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Main-thread step after a download. 23 (smile): the result is downloaded, so the bar moves on to
 * at least 80.
 */
public final class BackgroundTask implements Runnable {
    public final Object target;
    public final int index;

    public BackgroundTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 23) {
            SmileUploadActivity activity = (SmileUploadActivity) target;
            activity.binding.progress.setProgress(Math.max(activity.binding.progress.getProgress(), 80));
        }
    }
}
