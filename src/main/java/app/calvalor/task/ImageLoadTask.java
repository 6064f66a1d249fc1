/*
 * When run, loads an image URL into ivCompare7 with Glide.
 */
package app.calvalor.task;

import com.bumptech.glide.Glide;
import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class ImageLoadTask implements Runnable {
    public final EditServerActivity activity;
    public final String url;

    @Override
    public final void run() {
        EditServerActivity activity = this.activity;
        String url = this.url;
        // Glide.with throws for a destroyed activity, so the load is skipped once the activity is
        // finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Glide.with(activity).load(url).into(activity.binding.ivCompare7);
        }
    }

    public ImageLoadTask(EditServerActivity editServerActivity, String str) {
        this.activity = editServerActivity;
        this.url = str;
    }
}
