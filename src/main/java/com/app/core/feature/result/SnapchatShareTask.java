package com.app.core.feature.result;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.util.ShareHelper;

/**
 * Off the main thread: hands the result image to Snapchat, then hides the loading shown by the
 * Snapchat button.
 */
public final class SnapchatShareTask implements Runnable {
    public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";

    public final ResultActivity activity;

    public SnapchatShareTask(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new ShareHelper(activity).shareImage(1, activity.imagePath, SNAPCHAT_PACKAGE, false);
        activity.runOnUiThread(activity::hideLoading);
    }
}
