/*
 * Serves as the privacy dialog's cancel listener. It dismisses the dialog and finishes the splash
 * activity, so declining ends startup without saving anything.
 */
package app.splash.startup;

import app.dialog.PrivacyDialog;

import com.calvinia.cartoon.feature.splash.SplashActivity;

public class PrivacyAgreeListener implements PrivacyDialog.Listener {
    public final SplashActivity activity;

    public PrivacyAgreeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(PrivacyDialog dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
