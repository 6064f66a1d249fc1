/*
 * Puts a loaded list of refund requests into the refund screen's adapter, redraws every card and
 * ends the loading state.
 */
package com.prilaren.feedback;

import com.prilaren.feedback.http.response.ListRefundProgressResponse;

/**
 * Shows the loaded refund requests as the list's cards.
 */
public class ShowRefundProgressTask implements Runnable {
    private final RefundProcessActivity activity;
    private final ListRefundProgressResponse response;

    public ShowRefundProgressTask(RefundProcessActivity activity, ListRefundProgressResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        activity.loading = false;
        // The adapter takes the response's own list rather than a copy, and notifyDataSetChanged
        // redraws all rows because no finer change is known.
        activity.adapter.items = response.list;
        activity.adapter.notifyDataSetChanged();
    }
}
