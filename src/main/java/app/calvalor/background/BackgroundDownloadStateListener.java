/*
 * Receives download results for one background item and, on a final result, records it on the item
 * and posts the matching runnable to TaskExecutor to refresh the view holder.
 */
package app.calvalor.background;

import app.util.TaskExecutor;
import app.util.download.DownloadManager;
import app.util.download.DownloadState;

import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundAdapter;

import prilaren.com.pack.bean.bgres.BgResItem;

public class BackgroundDownloadStateListener implements DownloadManager.DownloadListener {
    public final EditServerBackgroundAdapter.BgViewHolder adapter;
    public final BgResItem item;

    public BackgroundDownloadStateListener(EditServerBackgroundAdapter.BgViewHolder adapter, BgResItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override // app.util.download.DownloadManager.DownloadListener
    public void update(String key, long size, long cur, DownloadState state) {
        DownloadState success = DownloadState.SUCCESS;
        // Only SUCCESS and FAIL act, so size, cur and every other state, such as in-progress
        // updates, are ignored.
        if (state == success) {
            BgResItem item = this.item;
            // The state is written on the item before the post, so the runnable and any later
            // click read the final state.
            item.downloadState = success;
            TaskExecutor.post(new DownloadSuccessRunnable(this, item), 0L);
        } else {
            DownloadState fail = DownloadState.FAIL;
            if (state == fail) {
                BgResItem item2 = this.item;
                item2.downloadState = fail;
                TaskExecutor.post(new DownloadFailureRunnable(this, item2), 0L);
            }
        }
    }
}
