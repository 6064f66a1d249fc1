/*
 * Hands a history row's project to the adapter's menu listener when the row's menu button is
 * tapped. The adapter is looked up through the view holder at click time, not stored.
 */
package app.home.listeners;

import android.view.View;

import com.calvinia.cartoon.bean.HistoryProject;
import com.calvinia.cartoon.feature.home.adapter.HomeProjectsAdapter;

public final class HistoryMenuClickListener implements View.OnClickListener {
    public final HomeProjectsAdapter.HomeProjectsViewHolder viewHolder;
    public final HistoryProject project;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeProjectsAdapter.HomeProjectsViewHolder viewHolder = this.viewHolder;
        HistoryProject project = this.project;
        HomeProjectsAdapter adapter = (HomeProjectsAdapter) viewHolder.getBindingAdapter();
        // When no menu listener is registered the tap is simply ignored, instead of failing on a
        // null listener.
        if (adapter.onMenuListener != null) {
            adapter.onMenuListener.onCallback(project);
        }
    }

    public HistoryMenuClickListener(HomeProjectsAdapter.HomeProjectsViewHolder homeProjectsViewHolder, HistoryProject historyProject) {
        this.viewHolder = homeProjectsViewHolder;
        this.project = historyProject;
    }
}
