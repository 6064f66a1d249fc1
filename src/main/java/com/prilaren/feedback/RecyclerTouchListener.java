package com.prilaren.feedback;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the message list closes the keyboard; the list still gets the touch.
 */
public class RecyclerTouchListener implements View.OnTouchListener {
    private final FeedbackActivity activity;

    public RecyclerTouchListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        FeedbackActivity.hideKeyboard(activity, v);
        return false;
    }
}
