/*
 * On click, shows the two-finger rotate guide, schedules HideProgressDelayRunnable after delay,
 * and lets a tap on the overlay hide it.
 */
package app.calvalor.task;

import android.view.View;

import app.util.AlignMath;
import app.util.TaskExecutor;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class RotateHintClickListener implements View.OnClickListener {
    public final EditServerActivity activity;
    public final long delay;

    @Override
    public final void onClick(View view) {
        EditServerActivity activity = this.activity;
        long delay = this.delay;
        // Storing a fresh timestamp makes any pending HoldZoomHintTask or RotateHintDelayTask
        // posted with an older one skip its work.
        long timeStamp = System.currentTimeMillis();
        activity.timeStamp = timeStamp;
        AlignMath.loadGuide(activity.binding.tvGuide, R.string.Rotate_the_line_with_two_fingers, activity, "file:///android_asset/splash/rotate.webp").into(activity.binding.ivGuide);
        TaskExecutor.post(new HideProgressDelayRunnable(activity, timeStamp), delay);
        activity.binding.rlGuide.setOnClickListener(new HideHintClickListener(activity));
    }

    public RotateHintClickListener(EditServerActivity editServerActivity, long j) {
        this.activity = editServerActivity;
        this.delay = j;
    }
}
