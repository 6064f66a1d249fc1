package common.cartoon.app.page.editserve;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

import app.calvalor.task.HideProgressRunnable;
import app.calvalor.task.HoldZoomHintTask;
import app.calvalor.task.RotateHintDelayTask;
import app.util.TaskExecutor;

/**
 * Shows a template's guide tip once the guide image is placed: the rotate hint for template 2,
 * the hold-and-zoom hint for 3 and 4; the tip hides itself after the given time.
 */
public final class GuideTipRunnable implements Runnable {
    public final EditServerActivity activity;
    public final int index;
    public final long delay;

    public GuideTipRunnable(EditServerActivity activity, int index, long delay) {
        this.activity = activity;
        this.index = index;
        this.delay = delay;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        long timeStamp = System.currentTimeMillis();
        activity.timeStamp = timeStamp;
        if (index == 2) {
            new RotateHintDelayTask(activity, timeStamp, delay).run();
        } else if (index == 3 || index == 4) {
            new HoldZoomHintTask(activity, timeStamp, delay).run();
        } else {
            TaskExecutor.post(new HideProgressRunnable(activity, timeStamp), delay);
        }
    }
}
