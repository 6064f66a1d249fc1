/*
 * Passes a picked preset question to the shared TalkManager, which sends it as the user's message
 * and adds any stored answer.
 */
package com.prilaren.feedback;

import com.prilaren.feedback.http.response.AppQuestion;
import com.prilaren.feedback.talk.TalkManager;

import app.callback.ResultCallback;

/**
 * A chosen preset question is asked in the chat and answered.
 */
public class OptionClickCallback implements ResultCallback<AppQuestion> {
    private final FeedbackActivity activity;

    public OptionClickCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(AppQuestion question) {
        TalkManager talkManager = TalkManager.Holder.instance;
        // selectQuestion goes through post so it runs on the talk thread with the other changes to
        // the chat, and post drops it once the chat is released.
        talkManager.post(() -> talkManager.selectQuestion(question));
    }
}
