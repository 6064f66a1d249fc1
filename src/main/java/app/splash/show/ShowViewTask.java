/*
 * Makes the skip label visible; SplashShowWaitTask posts it once the video latch is released or
 * its 3-second wait ends.
 */
package app.splash.show;

import android.view.View;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

/**
 * 显示视图的任务
 */
public final class ShowViewTask implements Runnable {
    public final SplashShowActivity activity;

    public ShowViewTask(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.views.tvSkip.setVisibility(View.VISIBLE);
    }
}
