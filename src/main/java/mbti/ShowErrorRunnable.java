package mbti;

import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

/**
 * Errors 5 and 6 of the MBTI upload (the server task or the filter failed): the failure dialog,
 * whose try-again commits the uploaded photo again.
 */
public final class ShowErrorRunnable implements Runnable {
    public final MBTIUploadActivity activity;
    public final int index;

    public ShowErrorRunnable(MBTIUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        ErrorRunnable.showRetry(activity, 1);
    }
}
