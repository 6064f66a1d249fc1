package runnable;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;
import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

/**
 * Main-thread refresh after an upload step. 17 (smile): the photo is uploaded, so the bar moves on
 * to at least 40. MBTI: 27 the photo is uploaded (40), 19 the result is downloaded (90).
 */
public final class RefreshRunnable implements Runnable {
    public final Object target;
    public final int index;

    public RefreshRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 17) {
            SmileUploadActivity activity = (SmileUploadActivity) target;
            activity.binding.progress.setProgress(Math.max(activity.binding.progress.getProgress(), 40));
        } else if (index == 27 || index == 19) {
            MBTIUploadActivity activity = (MBTIUploadActivity) target;
            activity.binding.progress.setProgress(Math.max(activity.binding.progress.getProgress(), index == 27 ? 40 : 90));
        }
    }
}
