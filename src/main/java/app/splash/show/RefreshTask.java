/*
 * Calls the activity's refreshState with true; PollingTask posts one on each polling tick.
 */
package app.splash.show;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

/**
 * 刷新任务
 */
public final class RefreshTask implements Runnable {
    public final SplashShowActivity activity;

    public RefreshTask(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshState(true);
    }
}
