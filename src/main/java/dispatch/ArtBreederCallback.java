package dispatch;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Main-thread tick of an upload screen's poll timer. 12 (smile): the bar creeps up one step per
 * tick while the server works, stopping short of the end; counter holds the ticks so far.
 */
public final class ArtBreederCallback implements Runnable {
    public final int index;
    public final Object target;
    public final int[] counter;

    public ArtBreederCallback(int index, Object target, int[] counter) {
        this.index = index;
        this.target = target;
        this.counter = counter;
    }

    @Override
    public void run() {
        if (index == 12) {
            SmileUploadActivity activity = (SmileUploadActivity) target;
            int progress = activity.binding.progress.getProgress();
            if (counter[0] > 0 && progress < 90) {
                activity.binding.progress.setProgress(progress + 1);
            }
        }
    }
}
