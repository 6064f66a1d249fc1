/*
 * Turns the id list from ToonListCallback into HomeToonItem objects taken from HomeToonManager,
 * keeping the order of the ids, and sets them on the home page adapter. It then clears the layout
 * manager's cached item heights and offsets, so the staggered grid measures the new data afresh.
 */
package app.home.toon;

import com.calvinia.cartoon.feature.home.adapter.HomeToonItem;
import com.calvinia.cartoon.view.OffsetStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FilterToonsTask implements Runnable {
	public final ToonListCallback callback;
	public final List items;

	public FilterToonsTask(ToonListCallback callback, List items) {
		this.callback = callback;
		this.items = items;
	}

	@Override
	public final void run() {
		// Null or empty input leaves the adapter unchanged.
		if (items != null && items.size() != 0) {
			List<HomeToonItem> allItems = HomeToonManager.instance.getToonItems();
			// 按传入id的顺序取出对应的item，并去重
			Set<HomeToonItem> matched = new LinkedHashSet<>();
			// Every id scans all items, so ids with no match are skipped and repeated ids
			// collapse. For example, ids [5, 2, 5] give [item5, item2].
			for (Long id : (List<Long>) items) {
				for (HomeToonItem item : allItems) {
					if (id.longValue() == item.id) {
						matched.add(item);
					}
				}
			}
			List<HomeToonItem> result = new ArrayList<>(matched);
			callback.activity.homePage.toonAdapter.setDataList(result);
			OffsetStaggeredGridLayoutManager layoutManager = callback.activity.homePage.layoutManager;
			layoutManager.itemHeights.clear();
			layoutManager.itemOffsets.clear();
		}
	}
}
