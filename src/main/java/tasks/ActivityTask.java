package tasks;

import android.view.View;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.feature.function.smile.SmileResultActivity;

import app.manager.ProUtils;
import app.util.TaskExecutor;

/**
 * Background checks of the smile result screen. 1 (on create): the remove-watermark button shows
 * only while there is a picture without the mark and the user is not pro. 0 (on resume): back from
 * the purchase page as a pro user, the picture without the mark takes the marked one's place.
 */
public final class ActivityTask implements Runnable {
    public final SmileResultActivity activity;
    public final int index;

    public ActivityTask(SmileResultActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        SmileResultActivity a = activity;
        boolean canRemove = a.noWatermarkPath != null && !ProUtils.isPro();
        if (index == 1) {
            TaskExecutor.post(() -> a.binding.ivRemoveWater.setVisibility(canRemove ? View.VISIBLE : View.GONE), 0);
        } else if (a.removeWatermarkPending && a.noWatermarkPath != null && ProUtils.isPro()) {
            a.removeWatermarkPending = false;
            a.imagePath = a.noWatermarkPath;
            TaskExecutor.post(() -> {
                if (a.isDestroyed()) return;
                a.binding.ivRemoveWater.setVisibility(View.GONE);
                Glide.with(a).load(a.imagePath).into(a.binding.ivShow);
            }, 0);
        }
    }
}
