package com.prilaren.feedback.talk;

import java.util.List;
import java.util.Map;

import app.callback.ResultCallback;

/**
 * Keeps the keyword list for the chat, on the talk thread.
 */
public class KeywordsCallback implements ResultCallback<List<Map<String, String>>> {
    private final TalkManager talkManager;

    public KeywordsCallback(TalkManager talkManager) {
        this.talkManager = talkManager;
    }

    @Override
    public void onCallback(List<Map<String, String>> keywords) {
        talkManager.post(() -> talkManager.keywords = keywords);
    }
}
