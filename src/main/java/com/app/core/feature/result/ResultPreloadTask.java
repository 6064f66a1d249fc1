package com.app.core.feature.result;

import com.calvinia.cartoon.feature.result.ResultActivity;

import app.home.toon.HomeToonManager;
import app.manager.PreloadManager;

/**
 * Off the main thread on the result page: loads the home catalogue that the home, templates and
 * one-more buttons lead back to.
 */
public final class ResultPreloadTask implements Runnable {
    public final ResultActivity activity;

    public ResultPreloadTask(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeToonManager.instance.loadConfig();
        PreloadManager.getInstance().preload();
    }
}
