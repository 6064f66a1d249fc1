/*
 * Delayed task that shows the hold-and-zoom guide text and animation, schedules
 * HideProgressRunnable after delay with the same timestamp, and lets a tap on the overlay hide it.
 */
package app.calvalor.task;

import app.util.AlignMath;
import app.util.TaskExecutor;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class HoldZoomHintTask implements Runnable {
    public final EditServerActivity activity;
    public final long delay;
    public final long timeStamp;

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        long timeStamp = this.timeStamp;
        long delay = this.delay;
        // Skipped when the activity is closing or when activity.timeStamp has changed since
        // posting, so a newer hint cancels this one.
        if (!activity.isFinishing() && !activity.isDestroyed() && timeStamp == activity.timeStamp) {
            AlignMath.loadGuide(activity.binding.tvGuide, R.string.Hold_and_zoom_it, activity, "file:///android_asset/splash/zoom.webp").into(activity.binding.ivGuide);
            TaskExecutor.post(new HideProgressRunnable(activity, timeStamp), delay);
            activity.binding.rlGuide.setOnClickListener(new HideHintClickListener(activity));
        }
    }

    public HoldZoomHintTask(EditServerActivity editServerActivity, long j, long j2) {
        this.activity = editServerActivity;
        this.timeStamp = j;
        this.delay = j2;
    }
}
