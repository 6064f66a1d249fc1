/*
 * Timer task that waits until more than 5000 ms have passed since the activity's startTime, or
 * until the user is pro. It then cancels the check timer and either passes the project to
 * handleResult or opens the purchase screen.
 */
package app.editlocal.task;

import android.content.Intent;

import app.manager.AppSession;
import app.manager.ProUtils;
import app.prefs.PrefsManager;

import com.garviria.picsfeature.bean.Project;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;
import com.calvinia.cartoon.feature.purchase.PurchaseActivity;

import java.util.TimerTask;

public class ProjectCheckTask extends TimerTask {
    public final EditLocalUploadActivity activity;

    public final Project project;

    public ProjectCheckTask(EditLocalUploadActivity activity, Project project) {
        this.activity = activity;
        this.project = project;
    }

    @Override
    public void run() {
        // Until either condition holds, each tick does nothing.
        if (System.currentTimeMillis() - activity.startTime > 5000 || ProUtils.isPro()) {
            activity.checkTimer.cancel();
            // The project is handled if the usage count is nonzero, the feature is not pro, or the
            // user is pro. Only a zero usage count on a pro feature for a non-pro user goes to
            // purchase.
            if (PrefsManager.getInstance().getUsageCount() != 0 || !AppSession.instance.feature.pro || ProUtils.isPro()) {
                activity.checkTimer.cancel();
                activity.handleResult(project);
            } else if (activity.purchaseLauncher != null) {
                // With no launcher the timer is still cancelled, and nothing further happens.
                Intent intent = new Intent(activity, PurchaseActivity.class);
                intent.putExtra("sourceFromType", 3);
                activity.purchaseLauncher.launch(intent);
            }
        }
    }
}
