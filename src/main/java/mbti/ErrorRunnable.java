package mbti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

import app.calvalor.task.UploadCloseListener;

/**
 * Steps of the MBTI upload: 0 (failed upload) and 3 (the retry could not be scheduled) show the
 * failure dialog whose try-again starts from the upload; 2 (state 8, off the main thread) decodes
 * the downloaded result and hands it to applyFilter.
 */
public final class ErrorRunnable implements Runnable {
    public final MBTIUploadActivity activity;
    public final int index;

    public ErrorRunnable(MBTIUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        if (index != 2) {
            showRetry(activity, 0);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(activity.serverTask.resultPath);
        if (bitmap == null) {
            activity.handleError(9);
        } else {
            activity.applyFilter(bitmap);
        }
    }

    /** The failure dialog: exit closes the screen, try again runs RetryListener(retryIndex). */
    public static void showRetry(MBTIUploadActivity activity, int retryIndex) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(activity.getString(R.string.failed_to_upload));
        dialog.setMessage(activity.getString(R.string.please_check_your_network));
        dialog.setNegativeButton(activity.getString(R.string.exit), new UploadCloseListener(activity));
        dialog.setPositiveButton(activity.getString(R.string.try_again), new RetryListener(activity, retryIndex));
        dialog.show();
    }
}
