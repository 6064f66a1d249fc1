/*
 * Passes a finished project to the activity when the feature task reports one. A live activity
 * with a null project gets the failure dialog; otherwise the activity stores the project and
 * closes the processing stage on the UI thread, and a new timer task starts.
 */
package app.editlocal.task;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import java.util.Timer;

public final class ApplyProjectTask implements Runnable {
    public final EditLocalUploadActivity activity;
    public final Project p;

    public ApplyProjectTask(EditLocalUploadActivity activity, Project p) {
        this.activity = activity;
        this.p = p;
    }

    @Override
    public final void run() {
        // Nothing happens once the activity is finishing or destroyed, so no UI task or timer
        // starts for a closed screen.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // No project: the feature could not be made, so the failure dialog offers a retry.
            if (p == null) {
                activity.runOnUiThread(new FailureDialogTask(activity));
                return;
            }
            activity.project = p;
            activity.runOnUiThread(new FinishProcessingTask(activity));
            Timer timer = activity.timer;
            // Any earlier timer is cancelled before it is replaced, so only one project timer
            // runs, with no initial delay and a 50 ms period.
            if (timer != null) {
                timer.cancel();
            }
            (activity.timer = new Timer()).schedule(new ProjectTimerTask(activity, p), 0L, 50L);
        }
    }
}
