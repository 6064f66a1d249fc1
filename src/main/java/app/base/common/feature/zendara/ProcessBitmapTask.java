/*
 * Builds the mix project from the template, the user's source path and the cartoon bitmap. A
 * failure becomes failure 6; a success is routed on the main thread.
 */
package app.base.common.feature.zendara;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.purchase.PurchaseActivity;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.manager.ProUtils;
import app.util.TaskExecutor;
import app.zendara.ZendaRaHelper;

/**
 * Lays the filtered cartoon face into the mix template. With the project built, a Pro template
 * for a non-Pro user goes to the purchase page first; otherwise the editor opens.
 */
public final class ProcessBitmapTask implements Runnable {
    public final ZendaRaUploadActivity activity;
    public final Bitmap bitmap;

    public ProcessBitmapTask(ZendaRaUploadActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Only code 1 together with a non-null project counts as success; anything else is
        // reported as the filter failing.
        ZendaRaHelper.getInstance().startMix(activity.mixItem, activity.userSrcPath, bitmap, (project, code) -> {
            if (code != 1 || project == null) {
                activity.reportFailure(6);
                return;
            }
            // Stored right away; the screen routing waits for the main-thread post.
            activity.project = project;
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // The screen may have closed while the mix ran; in that case nothing opens.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    // State 11 is set before either screen is entered.
                    activity.serverTask.taskState = 11;
                    ZendaRaUploadActivity.reportLoadingTime(activity, activity.startTime);
                    // A template with pro == 1 needs Pro. hasEnteredPurchase records that the
                    // purchase page was opened, and the launcher delivers its result back to this
                    // activity.
                    if (activity.mixItem.pro == 1 && !ProUtils.isPro()) {
                        activity.hasEnteredPurchase = true;
                        Intent pro = new Intent(activity, PurchaseActivity.class);
                        pro.putExtra("sourceFromType", 5);
                        activity.resultLauncher.launch(pro);
                    } else {
                        ZendaRaUploadActivity.openEditLocal(activity);
                    }
                }
            }, 0);
        });
    }
}
