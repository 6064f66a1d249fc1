package com.prilaren.feedback.talk;

import support.FeedbackManager;

/**
 * Where the chat's list requests take the app id from.
 */
public class MessageRequester {
    public static class Holder {
        public static final MessageRequester instance = new MessageRequester();
    }

    public final String appId = FeedbackManager.getInstance().appId;
}
