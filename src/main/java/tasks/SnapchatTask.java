package tasks;

import com.calvinia.cartoon.feature.function.smile.SmileResultActivity;

import app.util.ShareHelper;
import app.util.TaskExecutor;

/**
 * Snapchat share of the smile result (0): hands the picture to Snapchat, then hides the loading
 * indicator shown by the click.
 */
public final class SnapchatTask implements Runnable {
    public final SmileResultActivity activity;
    public final int index;

    public SnapchatTask(SmileResultActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        TaskExecutor.post(() -> {
            new ShareHelper(activity).shareImage(1, activity.imagePath, "com.snapchat.android", false);
            activity.hideLoading();
        }, 0);
    }
}
