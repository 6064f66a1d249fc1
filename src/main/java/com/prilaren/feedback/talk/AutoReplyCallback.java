/*
 * Turns an auto-reply response into chat state. On the talk thread it keeps the question answers,
 * appends each canned reply and then one row of preset questions after the messages already
 * listed, and redraws the chat.
 */
package com.prilaren.feedback.talk;

import com.prilaren.feedback.http.response.AppAutoReply;
import com.prilaren.feedback.http.response.AutoReplyResponse;
import com.prilaren.feedback.message.Message;

import java.util.ArrayList;

import app.callback.ResultCallback;

/**
 * On the talk thread: shows the canned replies, then the preset questions to pick from, after the
 * history; keeps the questions' answers.
 */
public class AutoReplyCallback implements ResultCallback<AutoReplyResponse> {
    private final TalkManager talkManager;

    public AutoReplyCallback(TalkManager talkManager) {
        this.talkManager = talkManager;
    }

    @Override
    public void onCallback(AutoReplyResponse response) {
        // Every change goes through post, so it runs on the talk thread together with
        // TalkManager's other edits and is dropped after release.
        talkManager.post(() -> {
            if (!response.questionTypeRepliesIsNull()) {
                // The answers are replaced only when the response carries them, otherwise the
                // earlier ones stay.
                talkManager.questionReplies = response.appQuesTypeReplies;
            }
            if (!response.autoReplaysIsNull()) {
                for (AppAutoReply reply : response.autoReplys) {
                    talkManager.messages.add(Message.createAutoReplyTextMessage(reply.getReplyContent()));
                }
            }
            if (response.questions != null && !response.questions.isEmpty()) {
                // The questions are copied into a new list for the option message.
                talkManager.messages.add(Message.createOptionMessage(new ArrayList<>(response.questions)));
            }
            talkManager.showMessages();
        });
    }
}
