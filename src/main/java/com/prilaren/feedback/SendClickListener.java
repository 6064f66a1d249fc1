package com.prilaren.feedback;

import android.view.View;

import com.prilaren.feedback.talk.TalkManager;

/**
 * Send: the typed text goes to the chat (stored, shown and sent) and the field is cleared.
 */
public class SendClickListener implements View.OnClickListener {
    private final FeedbackActivity activity;

    public SendClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.inputText.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        activity.inputText.setText("");
        TalkManager talkManager = TalkManager.Holder.instance;
        talkManager.post(() -> talkManager.sendText(content));
    }
}
