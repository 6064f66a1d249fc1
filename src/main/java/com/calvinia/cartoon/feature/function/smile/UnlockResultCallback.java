package com.calvinia.cartoon.feature.function.smile;

import app.util.TaskExecutor;

import smiletask.UiAction;

import ui.UnlockDialogHelper;

/**
 * After the reward offer on the smile screen: an unlocked result goes on to the commit, otherwise
 * the screen closes.
 */
public final class UnlockResultCallback implements UnlockDialogHelper.Callback {
    public final SmileUploadActivity activity;

    public UnlockResultCallback(SmileUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean unlocked) {
        if (unlocked) {
            TaskExecutor.post(new UiAction(activity, 0), 0);
        } else {
            activity.finish();
        }
    }
}
