/*
 * Scrolls the chat to its last row when the keyboard watcher reports the keyboard opening, so the
 * newest message stays in view above the keyboard.
 */
package com.prilaren.feedback;

import com.prilaren.feedback.keyboard.KeyboardStateWatcher;

/**
 * When the keyboard opens, the chat scrolls to its last message.
 */
public class KeyboardListener implements KeyboardStateWatcher.Listener {
    private final FeedbackActivity activity;

    public KeyboardListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardChange(boolean shown, int keyboardHeight) {
        int count = activity.messageAdapter.getItemCount();
        // The count check avoids scrolling to position -1 on an empty list, and a closing keyboard
        // leaves the scroll as it is.
        if (shown && count > 0) {
            activity.recyclerView.scrollToPosition(count - 1);
        }
    }
}
