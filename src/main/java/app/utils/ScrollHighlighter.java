package app.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list, once it has laid out the item at position, so that the item sits in the middle;
 * smoothly when highlight is set.
 */
public class ScrollHighlighter implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final boolean highlight;

    public ScrollHighlighter(RecyclerView recyclerView, int position, boolean highlight) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.highlight = highlight;
    }

    @Override
    public void run() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        View item = manager == null ? null : manager.findViewByPosition(position);
        if (item == null) return;
        boolean horizontal = manager.canScrollHorizontally();
        int dx = horizontal ? (item.getLeft() + item.getRight() - recyclerView.getWidth()) / 2 : 0;
        int dy = horizontal ? 0 : (item.getTop() + item.getBottom() - recyclerView.getHeight()) / 2;
        if (highlight) {
            recyclerView.smoothScrollBy(dx, dy);
        } else {
            recyclerView.scrollBy(dx, dy);
        }
    }
}
