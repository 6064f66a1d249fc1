/*
 * Reports its vertical scroll offset to the face breeder panel and never intercepts down, move or
 * up events from its children.
 */
package com.calvinia.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.calvinia.cartoon.feature.facebreeder.view.FaceBreederEditPanel;

import panel.PanelScrollListener;

public class VerticalScrollView extends ScrollView {

    public interface OnScrollChangedListener {
    }

    public OnScrollChangedListener scrollListener;

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();

        // Returning false for down, move and up leaves every such event to the children; other
        // actions fall through to ScrollView. On ACTION_DOWN, the disallow-intercept request is
        // also cleared for this view and its ancestors.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                long downTime = System.currentTimeMillis();
                requestDisallowInterceptTouchEvent(false);
                return false;
            case MotionEvent.ACTION_MOVE: return false;
            case MotionEvent.ACTION_UP: return false;
            default: return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The offset t is stored at the panel's current group index, so scrollPositions must
        // already hold an entry for that index.
        if (scrollListener != null) {
            // Remember the scroll position of the panel's current group
            FaceBreederEditPanel panel = ((PanelScrollListener) scrollListener).panel;
            panel.scrollPositions.set(panel.currentTab, t);
        }
    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }
}
