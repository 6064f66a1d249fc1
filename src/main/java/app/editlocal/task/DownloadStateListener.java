/*
 * Handles download reports for the template, ignoring in-progress updates and reports that arrive
 * after the activity is finishing or destroyed. On success it logs an event, ends the download
 * stage on the UI thread and starts the request task on TaskExecutor's executor. On failure it
 * logs an event and shows the failure dialog.
 */
package app.editlocal.task;

import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;

import app.analytics.Analytics;
import app.util.TaskExecutor;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;

public final class DownloadStateListener implements DownloadManager.DownloadListener {
    public final EditLocalUploadActivity activity;

    public DownloadStateListener(EditLocalUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void update(String key, long soFar, long totalLength, DownloadState state) {
        // Only SUCCESS and FAIL are acted on; any other state that is not ING falls through both
        // branches and does nothing.
        if (!activity.isFinishing() && !activity.isDestroyed() && state != DownloadState.ING) {
            if (state == DownloadState.SUCCESS) {
                Analytics.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u4e0b\u8f7d_\u6210\u529f", "1.0");
                activity.runOnUiThread(new FinishDownloadTask(activity));
                StartRequestTask task = new StartRequestTask(activity);
                TaskExecutor.executor.execute(task);
            } else if (state == DownloadState.FAIL) {
                Analytics.logEvent("\u672c\u5730\u6a21\u677f\u7f16\u8f91\u9875_\u4e0b\u8f7d_\u5931\u8d25", "1.0");
                activity.runOnUiThread(new FailureDialogTask(activity));
            }
        }
    }
}
