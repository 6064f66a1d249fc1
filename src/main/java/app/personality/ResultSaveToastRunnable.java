/*
 * Shows a one-second TimedToast with its default message on the result screen. It is skipped while
 * the activity is finishing or destroyed.
 */
package app.personality;

import android.app.Activity;

import app.dialog.TimedToast;

import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

public final class ResultSaveToastRunnable implements Runnable {
    public final PersonalityResultActivity activity;

    @Override
    public final void run() {
        Activity a = activity;
        if (!a.isFinishing() && !a.isDestroyed()) {
            TimedToast dialog = new TimedToast(a);
            dialog.show(1000L);
        }
    }

    public ResultSaveToastRunnable(PersonalityResultActivity activity) {
        this.activity = activity;
    }
}
