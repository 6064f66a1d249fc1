/*
 * Builds the tab in code as a title and an arrow TextView in a centred horizontal row with 8 dp
 * side padding. setSelected restyles the title and setFolded swaps the arrow glyph.
 * setFoldedTagShow hides the arrow for tabs that have none.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An album tab: its title, bold and dark while selected, and a small fold arrow that the All tab
 * shows (down while folded, up while its folder list is open).
 */
public class AlbumButtonLayout extends LinearLayout {
    public final TextView titleView;
    public final TextView foldedTag;
    public boolean folded = true;

    public AlbumButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 8 dp to px; at density 3 this is 24, and the int cast truncates any fraction.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        titleView = new TextView(context);
        foldedTag = new TextView(context);
        addView(titleView);
        addView(foldedTag);
        // Starts folded and unselected so the arrow and title styling match the field values from
        // the first draw.
        setFolded(true);
        setSelected(false);
    }

    public void setText(String text) {
        titleView.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleView.setTextColor(selected ? Color.BLACK : Color.GRAY);
        // Fake bold thickens the strokes of the current typeface without a bold font. Changing the
        // paint directly does not redraw, so the next line invalidates.
        titleView.getPaint().setFakeBoldText(selected);
        titleView.invalidate();
    }

    public void setFolded(boolean folded) {
        this.folded = folded;
        // This only changes the glyph; whether the arrow is visible is set separately through
        // setFoldedTagShow.
        foldedTag.setText(folded ? "\u25BE" : "\u25B4");
    }

    public void setFoldedTagShow(boolean show) {
        foldedTag.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
