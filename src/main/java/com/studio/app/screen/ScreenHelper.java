package com.studio.app.screen;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Window;

import com.studio.app.screen.notch.InsetsInfo;
import com.studio.app.screen.notch.InsetsListener;

/** System bar sizes of a window, and a call back once the window is laid out. */
public final class ScreenHelper {
    private static final ScreenHelper INSTANCE = new ScreenHelper();

    public static ScreenHelper getInstance() {
        return INSTANCE;
    }

    /** Calls the listener after the activity's window has been laid out. */
    public void requestInsets(Activity activity, InsetsListener listener) {
        activity.getWindow().getDecorView().post(() -> listener.onInsetsChanged(new InsetsInfo()));
    }

    public int getStatusBarHeight(Window window) {
        return systemDimen(window, "status_bar_height");
    }

    public int getNavigationBarHeight(Window window) {
        return systemDimen(window, "navigation_bar_height");
    }

    private int systemDimen(Window window, String name) {
        Resources res = window.getContext().getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
