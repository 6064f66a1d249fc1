/*
 * Closes one ad slot in the home list when its close button is tapped. The slot's ad is cleared in
 * the adapter's shared ad structures, and then the row is rebound.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItemAdapter;

public final class AdCloseClickListener implements View.OnClickListener {
    public final HomeToonItemAdapter.AdViewHolder viewHolder;
    public final int position;

    @Override
    public final void onClick(View view) {
        HomeToonItemAdapter.AdViewHolder viewHolder = this.viewHolder;
        int position = this.position;
        HomeToonItemAdapter adapter = (HomeToonItemAdapter) viewHolder.getBindingAdapter();
        // Drop the ad at this position and remember it was removed
        synchronized (adapter.adPosMap) {
            adapter.adPosMap.put(position, null);
            adapter.adRemoveSet.add(position);
        }
        // Rebinding lets the adapter redraw the slot from the updated map and set. The position is
        // the one captured when this listener was built.
        adapter.notifyItemChanged(position);
    }

    public AdCloseClickListener(HomeToonItemAdapter.AdViewHolder adViewHolder, int position) {
        this.viewHolder = adViewHolder;
        this.position = position;
    }
}
