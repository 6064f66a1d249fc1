/*
 * A delayed hide for the guide overlay, posted by ZoomHintClickListener. It acts only while the
 * activity is alive and timeStamp still holds the value this runnable was created with. Otherwise
 * it does nothing.
 */
package app.calvalor.task;

import android.view.View;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class HideProgressRunnable implements Runnable {

    public final long time;
    public final EditServerActivity activity;

    public HideProgressRunnable(EditServerActivity activity, long time) {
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
