package app.calvalor.task;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Loads the given path into ivCompare5 with Glide. It is skipped once the activity is finishing or
 * destroyed. GenerateResultRunnable passes it the compare_5 file, or null when that render failed.
 */
public final class LoadImageRunnable implements Runnable {

    public final EditServerActivity activity;
    public final String path;

    public LoadImageRunnable(EditServerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(path).into(activity.binding.ivCompare5);
        }
    }
}
