/*
 * Finishes a successful background download by redrawing the cell, whose item the listener has
 * already marked SUCCESS. Holders rebound to another item are left alone, and unlike the failure
 * path it shows no message.
 */
package app.calvalor.background;

import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundAdapter;

import prilaren.com.pack.bean.bgres.BgResItem;

public final class DownloadSuccessRunnable implements Runnable {
    public final BackgroundDownloadStateListener holder;
    public final BgResItem item;

    public DownloadSuccessRunnable(BackgroundDownloadStateListener holder, BgResItem item) {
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
    }
}
