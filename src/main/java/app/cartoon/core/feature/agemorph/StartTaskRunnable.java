package app.cartoon.core.feature.agemorph;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.evvito.bean.EvviToPhoto;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Background step of state 0: writes each local photo of the task, at most 1024 px on its longer
 * side, as the JPEG that is uploaded, then moves the task to the upload (state 1). An unreadable
 * photo is an upload failure (4).
 */
public final class StartTaskRunnable implements Runnable {
    public final TaskUploadActivity activity;

    public StartTaskRunnable(TaskUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (EvviToPhoto photo : new EvviToPhoto[]{activity.task.realPhoto, activity.task.modelPhoto}) {
            if (photo == null || photo.photoType != 1) {
                continue;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photo.localPath, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1024) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = photo.localPath == null ? null : BitmapFactory.decodeFile(photo.localPath, options);
            if (bitmap == null) {
                activity.handleTaskError(4);
                return;
            }
            File file = new File(activity.getCacheDir(), "upload_" + photo.faceType + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                activity.handleTaskError(4);
                return;
            }
            photo.uploadPath = file.getAbsolutePath();
        }
        activity.task.taskState = 1;
        activity.handleTaskState();
    }
}
