package uitask;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;
import com.calvinia.cartoon.feature.result.ResultActivity;

import java.io.File;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

/**
 * Last step of the MBTI upload (14), off the main thread: the filtered picture is saved as the
 * result file, then the result page opens with it (extra imagePath) and the upload screen closes.
 */
public final class UiRunnable implements Runnable {
    public final MBTIUploadActivity activity;
    public final Bitmap bitmap;

    public UiRunnable(int index, MBTIUploadActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File dir = new File(activity.getExternalCacheDir(), "picture");
        dir.mkdirs();
        activity.tempResultPath = new File(dir, "mbti_" + System.currentTimeMillis() + ".jpg").getPath();
        if (!BitmapUtils.saveBitmap(bitmap, activity.tempResultPath, Bitmap.CompressFormat.JPEG)) {
            activity.handleError(6);
            return;
        }
        TaskExecutor.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.binding.progress.setProgress(activity.binding.progress.getMax());
            activity.startActivity(new Intent(activity, ResultActivity.class)
                    .putExtra("imagePath", activity.tempResultPath));
            activity.finish();
        }, 0);
    }
}
