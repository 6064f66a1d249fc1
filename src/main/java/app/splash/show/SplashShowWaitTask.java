/*
 * Blocks its thread on the activity's latch for up to 3 seconds. It then posts ShowViewTask to
 * show the skip label, whether the latch reached zero or the wait timed out.
 */
package app.splash.show;

import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

import java.util.concurrent.TimeUnit;

/**
 * 等待闪屏展示完成的任务
 */
public final class SplashShowWaitTask implements Runnable {
    public final SplashShowActivity activity;

    public SplashShowWaitTask(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.latch.await(3L, TimeUnit.SECONDS);
            TaskExecutor.post(new ShowViewTask(activity), 0L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
