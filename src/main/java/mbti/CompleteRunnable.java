package mbti;

import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

/**
 * Error 9 of the MBTI upload (the result did not download): the failure dialog, whose try-again
 * runs the download once more.
 */
public final class CompleteRunnable implements Runnable {
    public final MBTIUploadActivity activity;
    public final int index;

    public CompleteRunnable(MBTIUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        ErrorRunnable.showRetry(activity, 2);
    }
}
