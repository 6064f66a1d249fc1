package com.studio.app.screen.notch;

/** The insets handed to an InsetsListener; the listeners read the bar heights from ScreenHelper. */
public final class InsetsInfo {
}
