package callbacks;

import android.app.Activity;

import com.calvinia.cartoon.dialog.LoadingDialog;

/**
 * Main-thread end of a result screen's image upload: closes the upload dialog, then runs the
 * share that waited for the link, unless the user cancelled the dialog.
 */
public final class UploadDoneRunnable implements Runnable {
    public final Activity activity;
    public final LoadingDialog dialog;
    public final boolean[] cancelled;
    public final Runnable action;
    public final int index;

    public UploadDoneRunnable(Activity activity, LoadingDialog dialog, boolean[] cancelled, Runnable action, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.cancelled = cancelled;
        this.action = action;
        this.index = index;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (!cancelled[0] && !activity.isFinishing()) {
            action.run();
        }
    }
}
