package evvito;

import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

/**
 * Two-second tick of the MBTI upload (15): the bar creeps on with the tick count, up to 90 until
 * the result is there.
 */
public final class EvviToCallback implements Runnable {
    public final MBTIUploadActivity activity;
    public final int[] counter;

    public EvviToCallback(int index, MBTIUploadActivity activity, int[] counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void run() {
        int progress = Math.min(90, counter[0] * 5);
        activity.binding.progress.setProgress(Math.max(activity.binding.progress.getProgress(), progress));
    }
}
