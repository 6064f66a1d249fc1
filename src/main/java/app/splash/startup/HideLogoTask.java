/*
 * Hides the static logo image, skipping the change if the activity is already finishing or
 * destroyed. VideoPreparedListener schedules it 200 ms after playback starts.
 */
package app.splash.startup;

import android.view.View;

import com.calvinia.cartoon.feature.splash.SplashActivity;

/**
 * 隐藏logo视图的任务
 */
public final class HideLogoTask implements Runnable {
    public final SplashActivity activity;

    public HideLogoTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.views.ivStatic.setVisibility(View.GONE);
        }
    }
}
