/*
 * Finishes a failed background download. It redraws the cell, whose item the listener has already
 * marked FAIL, when the view holder still shows that item, and then reports a network error.
 */
package app.calvalor.background;

import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundAdapter;

import prilaren.com.pack.bean.bgres.BgResItem;

public final class DownloadFailureRunnable implements Runnable {
    public final BackgroundDownloadStateListener holder;
    public final BgResItem item;

    public DownloadFailureRunnable(BackgroundDownloadStateListener holder, BgResItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        BackgroundDownloadStateListener listener = holder;
        BgResItem item = this.item;
        EditServerBackgroundAdapter.BgViewHolder viewHolder = listener.adapter;
        // Refresh only if the holder still shows this item.
        if (viewHolder.item == item) {
            viewHolder.updateDownloadState(item);
        }
        // The toast shows in either case, even after the holder has been rebound to a different
        // item.
        BitmapUtils.showToast(R.string.Network_error);
    }
}
