package com.prilaren.feedback.message;

/**
 * How far the service has answered: the id of the last message it replied to.
 */
public class QuestionState {
    private final long lastReplyMsgId;

    public QuestionState(long lastReplyMsgId) {
        this.lastReplyMsgId = lastReplyMsgId;
    }

    public long getLastReplyMsgId() {
        return lastReplyMsgId;
    }
}
