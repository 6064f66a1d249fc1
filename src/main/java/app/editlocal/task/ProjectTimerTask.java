/*
 * Each run polls the upload screen's progress bar. Once the bar reaches its maximum, this task
 * stops and hands the same activity and project to a ProjectCheckTask on a new Timer kept in the
 * activity's checkTimer.
 */
package app.editlocal.task;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;
import com.garviria.picsfeature.bean.Project;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Waits for the progress bar to fill, then starts the purchase-gate check for the project.
 */
public class ProjectTimerTask extends TimerTask {
    public final EditLocalUploadActivity activity;

    public final Project project;

    public ProjectTimerTask(EditLocalUploadActivity activity, Project project) {
        this.activity = activity;
        this.project = project;
    }

    @Override
    public void run() {
        if (activity.binding.progressBar.getProgress() >= activity.binding.progressBar.getMax()) {
            // This cancels only this task; the Timer that ran it is not cancelled here, which is
            // why a fresh Timer is created for the check.
            cancel();
            activity.checkTimer = new Timer();
            // The check runs at once and then every 50 ms.
            activity.checkTimer.schedule(new ProjectCheckTask(activity, project), 0L, 50L);
        }
    }
}
