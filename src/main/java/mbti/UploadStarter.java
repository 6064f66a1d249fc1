package mbti;

import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

/**
 * Runs the MBTI upload's current step off the main thread: 0 from the start (upload), 1 from the
 * commit after resumeUpload.
 */
public final class UploadStarter implements Runnable {
    public final MBTIUploadActivity activity;
    public final int index;

    public UploadStarter(MBTIUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.processTaskState();
    }
}
