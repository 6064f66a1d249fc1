/*
 * Hides the guide overlay when run. It does so only if the activity is neither finishing nor
 * destroyed and its timeStamp still equals the time captured at posting, so a guide shown later is
 * not hidden early.
 */
package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class HideProgressDelayRunnable implements Runnable {

    public final long time;
    public final EditServerActivity activity;

    public HideProgressDelayRunnable(EditServerActivity activity, long time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()
                && time == activity.timeStamp) {
            activity.binding.rlGuide.setVisibility(View.GONE);
        }
    }
}
