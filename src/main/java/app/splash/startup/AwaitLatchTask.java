/*
 * Waits up to 3 seconds on the splash activity's latch, which the end of the intro video or a
 * failed player setup releases. It then posts SplashStartTask to continue startup.
 */
package app.splash.startup;

import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.splash.SplashActivity;

import java.util.concurrent.TimeUnit;

/**
 * 等待闭锁的任务
 */
public final class AwaitLatchTask implements Runnable {
    public final SplashActivity activity;

    public AwaitLatchTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.latch.await(3L, TimeUnit.SECONDS);
            TaskExecutor.post(new SplashStartTask(activity), 0L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
