/*
 * Hides the static image on the splash show screen, but only if the activity is neither finishing
 * nor destroyed, because it runs after a delay.
 */
package app.splash.show;

import android.view.View;

import com.calvinia.cartoon.feature.splashshow.SplashShowActivity;

public final class HideBannerTask implements Runnable {
    public final SplashShowActivity activity;

    /**
     * 隐藏横幅视图的任务
     */
    public HideBannerTask(SplashShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.views.ivStaticImg.setVisibility(View.GONE);
        }
    }
}
