/*
 * Confirm handler of the privacy dialog. It dismisses the dialog and saves "isPrivacyPolicy" as
 * false so later launches skip the dialog. It then runs the given step, which SplashStartTask sets
 * to a SplashInitTask.
 */
package app.splash.startup;

import app.dialog.PrivacyDialog;
import app.prefs.PrefsManager;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public class PrivacyConfirmListener implements PrivacyDialog.Listener {
    public final Runnable next;

    public PrivacyConfirmListener(SplashActivity activity, Runnable runnable) {
        this.next = runnable;
    }

    @Override
    public void onAction(PrivacyDialog dialog) {
        dialog.dismiss();
        PrefsManager.getInstance().store.preferences.edit().putBoolean("isPrivacyPolicy", false).apply();
        Runnable next = this.next;
        if (next != null)
            next.run();
    }
}
