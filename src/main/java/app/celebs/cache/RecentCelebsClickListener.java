package app.celebs.cache;

import android.view.View;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.celebs.RecentCelebsAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;

/**
 * Passes a tap on a recent celebs item to the adapter's item click listener with the item and its
 * position. Does nothing when no listener is set.
 */
public final class RecentCelebsClickListener implements View.OnClickListener {

    public final RecentCelebsAdapter.RecentCelebsItemHolder h;
    public final int position;
    public final CelebsImageConfig item;

    public RecentCelebsClickListener(RecentCelebsAdapter.RecentCelebsItemHolder h, int position, CelebsImageConfig item) {
        this.h = h;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after binding is still used.
        BaseAdapter.OnSelectListener<CelebsImageConfig> listener = h.adapter.onItemClickListener;
        if (listener != null) {
            listener.onSelect(position, item);
        }
    }

}
