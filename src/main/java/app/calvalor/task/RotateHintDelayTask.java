/*
 * Delayed task that shows the two-finger rotate guide, schedules DelayedHideOverlayTask after
 * delay with the same timestamp, and lets a tap on the overlay hide it.
 */
package app.calvalor.task;

import app.util.AlignMath;
import app.util.TaskExecutor;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class RotateHintDelayTask implements Runnable {
    public final EditServerActivity activity;
    public final long delay;
    public final long timeStamp;

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        long timeStamp = this.timeStamp;
        long delay = this.delay;
        // Skipped when the activity is closing or when activity.timeStamp has changed since
        // posting, for example after RotateHintClickListener stored a newer one.
        if (!activity.isFinishing() && !activity.isDestroyed() && timeStamp == activity.timeStamp) {
            AlignMath.loadGuide(activity.binding.tvGuide, R.string.Rotate_the_line_with_two_fingers, activity, "file:///android_asset/splash/rotate.webp").into(activity.binding.ivGuide);
            TaskExecutor.post(new DelayedHideOverlayTask(activity, timeStamp), delay);
            activity.binding.rlGuide.setOnClickListener(new HideHintClickListener(activity));
        }
    }

    public RotateHintDelayTask(EditServerActivity editServerActivity, long j, long j2) {
        this.activity = editServerActivity;
        this.timeStamp = j;
        this.delay = j2;
    }
}
