/*
 * Starts a new fetch of the service's messages when the user pulls the chat list down.
 */
package com.prilaren.feedback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilaren.feedback.talk.TalkManager;

/**
 * Pull to refresh: fetches the service's messages again.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FeedbackActivity activity;

    public RefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The flag is cleared again by RefreshUiRunnable.
        activity.loading = true;
        // This asks for the messages after id 0, and syncMessages stores only those whose msgid is
        // not stored yet.
        TalkManager.Holder.instance.syncMessages(0L);
    }
}
