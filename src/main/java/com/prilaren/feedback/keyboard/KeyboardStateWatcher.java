package com.prilaren.feedback.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's root view and tells the listener when the soft keyboard opens or closes
 * (the visible part of the window shrinks by more than a quarter, or grows back).
 */
public class KeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private final Listener listener;
    private boolean shown;

    public KeyboardStateWatcher(View root, Listener listener) {
        this.root = root;
        this.listener = listener;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int hidden = root.getRootView().getHeight() - visible.height();
        boolean nowShown = hidden > root.getRootView().getHeight() / 4;
        if (nowShown != shown) {
            shown = nowShown;
            listener.onKeyboardChange(shown, hidden);
        }
    }

    public interface Listener {
        void onKeyboardChange(boolean shown, int keyboardHeight);
    }
}
