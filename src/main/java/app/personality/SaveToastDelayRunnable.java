/*
 * Shows a one-second TimedToast with the saved message, but only while the activity is neither
 * finishing nor destroyed. SaveResultRunnable posts it after its copy finishes.
 */
package app.personality;

import android.app.Activity;

import app.dialog.TimedToast;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

public final class SaveToastDelayRunnable implements Runnable {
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

    public SaveToastDelayRunnable(PersonalityResultActivity activity) {
        this.activity = activity;
    }
}
