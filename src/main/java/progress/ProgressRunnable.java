package progress;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Main-thread progress report of an upload screen: progress is the stage, et its expected time,
 * pro the bar's value in percent. 2 (smile) sets the bar.
 */
public final class ProgressRunnable implements Runnable {
    public final Object target;
    public final int progress;
    public final int et;
    public final int pro;
    public final int index;

    public ProgressRunnable(Object target, int progress, int et, int pro, int index) {
        this.target = target;
        this.progress = progress;
        this.et = et;
        this.pro = pro;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 2) {
            ((SmileUploadActivity) target).binding.progress.setProgress(pro);
        }
    }
}
