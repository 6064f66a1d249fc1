package com.prilaren.feedback;

import com.prilaren.feedback.message.Message;
import com.prilaren.feedback.talk.TalkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * On the UI thread: shows the chat's messages, with the "ask more" row after the last unanswered
 * service message, scrolls to the end and ends a pull to refresh.
 */
public class RefreshUiRunnable implements Runnable {
    private final FeedbackActivity activity;

    public RefreshUiRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isDestroyedOrFinishing()) {
            return;
        }
        List<Message> messages = new ArrayList<>(TalkManager.Holder.instance.messages);
        FeedbackActivity.insertAskMessage(activity, messages);
        activity.messageAdapter.setMessages(messages);
        if (!messages.isEmpty()) {
            activity.recyclerView.scrollToPosition(messages.size() - 1);
        }
        activity.loading = false;
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
