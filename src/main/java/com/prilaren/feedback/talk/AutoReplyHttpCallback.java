/*
 * Parses the service's auto-reply data into an AutoReplyResponse and passes it on to
 * AutoReplyCallback.
 */
package com.prilaren.feedback.talk;

import com.prilaren.feedback.http.HttpManager;
import com.prilaren.feedback.http.response.AutoReplyResponse;

import app.util.JsonUtils;
import feedbackhttp.ErrorType;

/**
 * Reads the canned replies, preset questions and their answers from the service's reply.
 */
public class AutoReplyHttpCallback implements HttpManager.Callback {
    private final AutoReplyCallback callback;

    public AutoReplyHttpCallback(MessageRequester requester, AutoReplyCallback callback) {
        this.callback = callback;
    }

    /**
     * A failed request does nothing, so the chat gets no canned replies or preset questions in
     * this session.
     */
    @Override
    public void onError(ErrorType errorType, String message) {
    }

    @Override
    public void onSuccess(String data) {
        AutoReplyResponse response = JsonUtils.fromJson(data, AutoReplyResponse.class);
        // Data that parses to null is dropped, and the callback is not called.
        if (response != null) {
            callback.onCallback(response);
        }
    }
}
