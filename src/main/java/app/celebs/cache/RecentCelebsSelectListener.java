package app.celebs.cache;

import android.view.View;

import com.calvinia.cartoon.feature.album.celebs.CelebsImageConfig;
import com.calvinia.cartoon.feature.album.celebs.RecentCelebsAdapter;
import com.calvinia.cartoon.feature.base.BaseAdapter;

/**
 * Passes a tap on a recent celebs item to the adapter's select listener, separate from its item
 * click listener. Does nothing when none is set.
 */
public final class RecentCelebsSelectListener implements View.OnClickListener {

    public final RecentCelebsAdapter.RecentCelebsItemHolder h;
    public final int position;
    public final CelebsImageConfig item;

    public RecentCelebsSelectListener(RecentCelebsAdapter.RecentCelebsItemHolder h, int position, CelebsImageConfig item) {
        this.h = h;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the current listener is used.
        BaseAdapter.OnSelectListener onSelectListener = h.adapter.onSelectListener;
        if (onSelectListener != null) {
            onSelectListener.onSelect(position, item);
        }
    }

}
