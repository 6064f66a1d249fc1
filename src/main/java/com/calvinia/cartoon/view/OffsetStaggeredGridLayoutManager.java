package com.calvinia.cartoon.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Staggered grid that remembers each laid-out item's height and top offset by adapter position,
 * so the home screen can tell how far its grid has scrolled. The maps belong to one list and are
 * cleared when the list changes.
 */
public class OffsetStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public final Map<Integer, Integer> itemHeights = new HashMap<>();
    public final Map<Integer, Integer> itemOffsets = new HashMap<>();

    public OffsetStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            itemHeights.put(position, child.getHeight());
            itemOffsets.put(position, child.getTop());
        }
    }
}
