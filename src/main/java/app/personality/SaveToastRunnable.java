/*
 * Shows a one-second TimedToast with the saved message, but only while the activity is neither
 * finishing nor destroyed. The message is set before show so it is in place when the toast
 * appears.
 */
package app.personality;

import android.app.Activity;

import app.dialog.TimedToast;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

public final class SaveToastRunnable implements Runnable {
    public final PersonalityResultActivity activity;

    @Override
    public final void run() {
        Activity a = activity;
        if (!a.isFinishing() && !a.isDestroyed()) {
            TimedToast toast = new TimedToast(a);
            toast.message = a.getString(R.string.saved);
            toast.show(1000L);
        }
    }

    public SaveToastRunnable(PersonalityResultActivity activity) {
        this.activity = activity;
    }
}
