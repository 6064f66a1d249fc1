/*
 * Saves a file to the gallery from a worker and reports the result on the UI thread. A non-null
 * result from saveToGallery counts as saved. The message is skipped when the activity is already
 * finishing.
 */
package lib.cartoon.base.feature.agemorph;

import android.app.Activity;

import com.calvinia.cartoon.cn.R;
import com.cartoon.app.manager.GalleryUtils;

import app.dialog.TimedToast;

/**
 * Copies the result file into the phone's gallery and tells the user whether it was saved.
 */
public class ImageSaveTask implements Runnable {
    public final Activity activity;
    public final String path;

    public ImageSaveTask(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        boolean saved = GalleryUtils.saveToGallery(activity, path) != null;
        activity.runOnUiThread(() -> {
            // Skips the toast when the screen is already closing.
            if (activity.isFinishing()) {
                return;
            }
            TimedToast toast = new TimedToast(activity);
            toast.message = activity.getString(saved ? R.string.saved : R.string.fail_to_save);
            // 1000L is handed to TimedToast as how long to show the message.
            toast.show(1000L);
        });
    }
}
