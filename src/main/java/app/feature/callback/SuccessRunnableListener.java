/*
 * Download listener that runs a stored Runnable when the download reports SUCCESS and does nothing
 * for any other state, so any task can be chained after a download.
 */
package app.feature.callback;

import com.garviria.picsfeature.test.TestFeatureActivity;

import app.util.download.DownloadManager;
import app.util.download.DownloadState;

public final class SuccessRunnableListener implements DownloadManager.DownloadListener {
    public final Runnable task;

    public SuccessRunnableListener(Runnable task) {
        this.task = task;
    }

    @Override
    public final void update(String id, long total, long cur, DownloadState state) {
        Runnable task = this.task;
        int trace = TestFeatureActivity.flag;
        if (state == DownloadState.SUCCESS) {
            //当下载完成后，执行任务
            task.run();
        }
    }
}
