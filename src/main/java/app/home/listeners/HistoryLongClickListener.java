/*
 * Forwards a long press on a history row to the adapter's long-press listener, passing that row's
 * project. Nothing is forwarded while the adapter is in multi-select mode.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;

public final class HistoryLongClickListener implements View.OnLongClickListener {
    public final HomeProjectsAdapter.HomeProjectsViewHolder viewHolder;
    public final HistoryProject project;

    @Override
    public final boolean onLongClick(View view) {
        HomeProjectsAdapter.HomeProjectsViewHolder viewHolder = this.viewHolder;
        HistoryProject project = this.project;
        HomeProjectsAdapter adapter = (HomeProjectsAdapter) viewHolder.getBindingAdapter();
        // Long press does nothing while the list is in multi-select mode
        if (adapter.onLongPressListener != null && !adapter.isInSelectState) {
            adapter.onLongPressListener.onLongPressListener(project);
        }
        // Returning true marks the long press as consumed in every case, including select mode, so
        // Android does not also deliver a normal click for the same press.
        return true;
    }

    public HistoryLongClickListener(HomeProjectsAdapter.HomeProjectsViewHolder homeProjectsViewHolder, HistoryProject historyProject) {
        this.viewHolder = homeProjectsViewHolder;
        this.project = historyProject;
    }
}
