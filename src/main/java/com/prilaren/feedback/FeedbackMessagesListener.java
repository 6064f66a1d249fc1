package com.prilaren.feedback;

import com.prilaren.feedback.talk.TalkManager;

/**
 * The chat's messages changed: the screen shows them, unless it is gone.
 */
public class FeedbackMessagesListener implements TalkManager.MessagesShowListener {
    private final FeedbackActivity activity;

    public FeedbackMessagesListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessagesShow() {
        if (!activity.isDestroyedOrFinishing()) {
            FeedbackActivity.refreshUi(activity);
        }
    }
}
