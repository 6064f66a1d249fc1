/*
 * Receives the splash ad result. A loaded ad view is added to the ad container, and a null view
 * goes straight to the main screen. Closing the ad also goes to the main screen.
 */
package app.splash.startup;

import android.view.View;

import app.ad.AdCallback;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public class SplashAdListener implements AdCallback {
    public final SplashInitTask task;

    public SplashAdListener(SplashInitTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded(View view) {
        String message = "onFinish: " + view;
        if (view == null) {
            SplashActivity.navigateToMain(task.activity);
        } else {
            task.activity.views.rlAd.addView(view);
        }
    }

    @Override
    public void onClose() {
        SplashActivity.navigateToMain(task.activity);
    }
}
