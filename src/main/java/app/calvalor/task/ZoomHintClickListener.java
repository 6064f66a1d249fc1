package app.calvalor.task;

import app.util.AlignMath;
import android.view.View;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

import app.util.TaskExecutor;

/**
 * Shows the zoom guide text and animation, then posts an automatic hide after delay. It also makes
 * a tap on the overlay hide it sooner.
 */
public final class ZoomHintClickListener implements View.OnClickListener {

    public final EditServerActivity activity;
    public final long delay;

    public ZoomHintClickListener(EditServerActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void onClick(View v) {
        // A fresh timeStamp is stored before the hide is posted. A hide runnable from an earlier
        // click then no longer matches and does nothing.
        final long timeStamp = activity.timeStamp = System.currentTimeMillis();
        AlignMath.loadGuide(activity.binding.tvGuide, R.string.Hold_and_zoom_it, activity,
                "file:///android_asset/splash/zoom.webp").into(activity.binding.ivGuide);
        TaskExecutor.post(new HideProgressRunnable(activity, timeStamp), delay);
        activity.binding.rlGuide.setOnClickListener(new HideOverlayClickListener2(activity));
    }
}
