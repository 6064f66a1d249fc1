package com.app.core.feature.result;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.util.TaskExecutor;

/**
 * Off the main thread on the result page: once the result has been on screen for a moment, asks
 * for a rating on the main thread (showRateUsDialog decides whether the dialog shows).
 */
public final class ResultWarmupTask implements Runnable {
    public static final long DELAY_MS = 1500L;

    public final ResultActivity activity;

    public ResultWarmupTask(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TaskExecutor.post(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.showRateUsDialog();
            }
        }, DELAY_MS);
    }
}
