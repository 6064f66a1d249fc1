/*
 * Continues startup after the intro video and marks "hasShowSplashVideo" true. While
 * "isPrivacyPolicy" is true or missing, it shows the privacy dialog: confirming runs
 * SplashInitTask and cancelling closes the activity. Once the policy has been accepted,
 * SplashInitTask runs directly.
 */
package app.splash.startup;

import app.prefs.PrefsManager;
import app.dialog.PrivacyDialog;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public final class SplashStartTask implements Runnable {
    public final SplashActivity activity;


    public SplashStartTask(SplashActivity splashActivity) {activity = splashActivity;}

    @Override
    public final void run() {
        PrefsManager.getInstance().store.preferences.edit().putBoolean("hasShowSplashVideo", true).apply();
        SplashInitTask initTask = new SplashInitTask(activity);
        if (PrefsManager.getInstance().store.preferences.getBoolean("isPrivacyPolicy", true)) {
            PrivacyDialog dialog = new PrivacyDialog(activity);
            dialog.cancelListener = new PrivacyAgreeListener(activity);
            dialog.confirmListener = new PrivacyConfirmListener(activity, initTask);
            dialog.show();
        } else {
            initTask.run();
        }
    }
}
