/*
 * Shows or hides the home page's empty-state view, depending on whether the list from
 * EmptyStateCallback has items.
 */
package app.home.toon;

import java.util.List;

public final class EmptyViewUpdater implements Runnable {
	public final EmptyStateCallback callback;
	public final List items;

	public EmptyViewUpdater(EmptyStateCallback callback, List items) {
		this.callback = callback;
		this.items = items;
	}

	@Override
	public final void run() {
		// 列表为空时显示空状态视图
		if (items.size() > 0) {
			// 4 is View.INVISIBLE, so the view keeps its space, and 0 below is View.VISIBLE; a
			// null list throws before either branch runs.
			callback.activity.homePage.binding.emptyLayout.emptyView.setVisibility(4);
		} else {
			callback.activity.homePage.binding.emptyLayout.emptyView.setVisibility(0);
		}
	}
}
