package com.prilaren.feedback.talk;

import com.prilaren.feedback.message.Message;

import org.litepal.crud.DataSupport;

/**
 * First task of the talk thread: the stored messages become the chat's history.
 */
public class TalkInitRunnable implements Runnable {
    private final TalkManager talkManager;

    public TalkInitRunnable(TalkManager talkManager) {
        this.talkManager = talkManager;
    }

    @Override
    public void run() {
        talkManager.messages.clear();
        talkManager.messages.addAll(DataSupport.findAll(Message.class));
        talkManager.showMessages();
    }
}
