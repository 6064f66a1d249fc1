package com.prilaren.feedback.talk;

import com.fasterxml.jackson.core.type.TypeReference;
import com.prilaren.feedback.http.HttpManager;

import java.util.List;
import java.util.Map;

import app.util.JsonUtils;
import feedbackhttp.ErrorType;

/**
 * Reads the keyword list ([{"keyword", "reply"}]) from the service's reply; without one the chat
 * has no keyword answers.
 */
public class KeywordsHttpCallback implements HttpManager.Callback {
    private final KeywordsCallback callback;

    public KeywordsHttpCallback(MessageRequester requester, KeywordsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorType errorType, String message) {
    }

    @Override
    public void onSuccess(String data) {
        try {
            callback.onCallback(JsonUtils.parseList(data, new TypeReference<List<Map<String, String>>>() {
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
