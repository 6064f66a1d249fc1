package com.prilaren.feedback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.prilaren.feedback.message.Message;

import app.callback.ResultCallback;

/**
 * A tap on the "ask more" row opens the keyboard on the input field; a tap on another message
 * closes it.
 */
public class MessageClickCallback implements ResultCallback<Message> {
    private final FeedbackActivity activity;

    public MessageClickCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(Message message) {
        if (message.isAskType()) {
            activity.inputText.requestFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(activity.inputText, 0);
        } else {
            FeedbackActivity.hideKeyboard(activity, activity.inputText);
        }
    }
}
