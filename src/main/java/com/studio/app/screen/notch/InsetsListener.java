package com.studio.app.screen.notch;

/** Told once the window's insets are known. */
public interface InsetsListener {
    void onInsetsChanged(InsetsInfo insets);
}
