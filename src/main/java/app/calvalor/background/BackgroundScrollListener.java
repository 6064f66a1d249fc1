/*
 * Keeps the panel's tab strip in step with list scrolling by selecting the tab for the middle
 * visible row after each scroll event.
 */
package app.calvalor.background;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvinia.cartoon.feature.calvalor.bg.EditServerBackgroundPanel;

public class BackgroundScrollListener extends RecyclerView.OnScrollListener {
    public final EditServerBackgroundPanel panel;

    public BackgroundScrollListener(EditServerBackgroundPanel panel) {
        this.panel = panel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int firstVisiblePosition = ((LinearLayoutManager) panel.binding.rvList.getLayoutManager()).findFirstVisibleItemPosition();
        // The midpoint of the first and last visible positions is rounded up. For example, rows 4
        // to 9 give ceil(13 / 2.0) = 7. With nothing visible both are -1, which gives -1.
        panel.selectTabForPosition((int) Math.ceil((firstVisiblePosition + ((LinearLayoutManager) panel.binding.rvList.getLayoutManager()).findLastVisibleItemPosition()) / 2.0f));
    }
}
