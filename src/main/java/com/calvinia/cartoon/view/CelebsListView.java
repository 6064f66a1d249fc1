/*
 * Rebuilds a vertical column of plain TextViews from a title list, each forwarding its index on
 * click. The listener is read at click time, so it may be set or replaced after the titles are
 * built.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The celebrity keyword tabs of the album's celebs page: one text per title; a tap reports the
 * title's position.
 */
public class CelebsListView extends LinearLayout {
    public OnItemSelectListener onItemSelectListener;

    public CelebsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTitleList(List<String> titles) {
        // Clears the old titles first, so each call replaces the list instead of appending; an
        // empty list leaves the view blank.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // A final copy for each iteration, which the click lambda captures.
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setOnClickListener(v -> {
                // With no listener set, taps do nothing.
                if (onItemSelectListener != null) onItemSelectListener.onItemSelected(position);
            });
            addView(title);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
