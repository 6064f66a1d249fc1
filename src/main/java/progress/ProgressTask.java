package progress;

import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

/**
 * Shows the MBTI upload's progress on its bar (cartoon step, mix, upload step; 100 is done).
 */
public final class ProgressTask implements Runnable {
    public final MBTIUploadActivity activity;
    public final int cartoonProgress;
    public final int mixProgress;
    public final int uploadProgress;

    public ProgressTask(MBTIUploadActivity activity, int cartoonProgress, int mixProgress, int uploadProgress, int index) {
        this.activity = activity;
        this.cartoonProgress = cartoonProgress;
        this.mixProgress = mixProgress;
        this.uploadProgress = uploadProgress;
    }

    @Override
    public void run() {
        activity.binding.progress.setProgress(Math.min(cartoonProgress, uploadProgress));
    }
}
