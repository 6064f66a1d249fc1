/*
 * Rebinds one row of the home list when run, by telling the adapter that the item at the stored
 * position changed. The position is fixed when the task is built.
 */
package app.home.listeners;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;

public final class AdRefreshRunnable implements Runnable {
    public final HomeToonItemAdapter adapter;
    public final int position;

    @Override
    public final void run() {
        int position = this.position;
        adapter.notifyItemChanged(position);
    }

    public AdRefreshRunnable(HomeToonItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
