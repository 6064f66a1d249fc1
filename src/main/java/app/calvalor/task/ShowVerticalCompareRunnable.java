/*
 * Main-thread step that loads the image at a file path into the editor's ivCompare8 view with
 * Glide, only while the activity is neither finishing nor destroyed.
 */
package app.calvalor.task;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Loads the stacked comparison (template 7) into its tile while the activity is alive.
 */
public final class ShowVerticalCompareRunnable implements Runnable {
    public final EditServerActivity activity;
    public final String path;

    public ShowVerticalCompareRunnable(EditServerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        // Glide refuses to start a load for a destroyed activity, hence the check.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(path).into(activity.binding.ivCompare8);
        }
    }
}
