/*
 * Decides whether to show a splash ad from a launch counter stored under "splashAdTimes" in
 * preferences. Pro users, and any launch where the counter is still 0, go straight to the main
 * screen. Otherwise the ad SDK is initialized and a full-screen splash ad is requested with a 4000
 * ms timeout, with SplashAdListener handling the result. The counter is incremented and saved on
 * both paths.
 */
package app.splash.startup;

import app.util.DensityUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.calvinia.cartoon.feature.splash.SplashActivity;

import app.ad.AdListenerAdapter;
import app.prefs.PrefsManager;
import app.manager.ProUtils;
import common.sdk.ads.AdSdkHolder;

public final class AdLoadTask implements Runnable {
    public final SplashInitTask task;

    public AdLoadTask(SplashInitTask task) {this.task = task;}

    @Override
    public final void run() {
        SplashInitTask task = this.task;
        int adTimes = PrefsManager.getInstance().store.preferences.getInt("splashAdTimes", 0);
        // No splash ad for pro users or on the very first launch
        if (!ProUtils.isPro() && adTimes != 0) {
            // For example, a stored 0 goes to main and saves 1; the next launch reads 1, loads an
            // ad and saves 2.
            adTimes++;
            PrefsManager.getInstance().store.putInt("splashAdTimes", adTimes);
            SplashActivity activity = task.activity;
            SplashAdListener callback = new SplashAdListener(task);
            AdListenerAdapter listener = new AdListenerAdapter(callback);
            AdSdkHolder.init(activity, "YOUR_PANGLE_APP_ID");
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            int screenWidth = DensityUtils.getScreenWidth();
            int screenHeight = DensityUtils.getScreenHeight();
            int widthDp = DensityUtils.px2dp(screenWidth);
            int heightDp = DensityUtils.px2dp(screenHeight);
            // The image size is given in pixels and the express view size in dp, both taken from
            // the full screen dimensions.
            adNative.loadSplashAd(new AdSlot.Builder().setCodeId("YOUR_SPLASH_AD_SLOT_ID").setImageAcceptedSize(screenWidth, screenHeight)
                    .setExpressViewAcceptedSize(widthDp, heightDp).setAdLoadType(TTAdLoadType.LOAD).build(), listener, 4000);
        } else {
            adTimes++;
            PrefsManager.getInstance().store.putInt("splashAdTimes", adTimes);
            SplashActivity.navigateToMain(task.activity);
        }
    }
}
