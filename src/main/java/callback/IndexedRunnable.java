/*
 * Moves the smile flow of SmileUploadActivity forward after a face is done. While imagePaths has
 * more entries, it starts the upload at the next position. After the last entry, it writes the
 * activity's originalBitmap as a JPEG in the external cache's picture folder. It then opens the
 * result screen on the main thread and closes the upload screen.
 */
package callback;

import android.content.Intent;
import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.function.smile.SmileResultActivity;
import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

import java.io.File;

/**
 * Runs after the face at index is blended in (3): uploads the next face, or, after the last one,
 * saves the photo and opens the smile result with its path.
 */
public final class IndexedRunnable implements Runnable {
    public final SmileUploadActivity activity;
    public final int position;
    public final int index;

    public IndexedRunnable(SmileUploadActivity activity, int position, int index) {
        this.activity = activity;
        this.position = position;
        this.index = index;
    }

    @Override
    public void run() {
        // With 3 paths, positions 0 and 1 move on to 1 and 2, and position 2 falls through to
        // saving.
        if (position + 1 < activity.imagePaths.size()) {
            activity.beginUpload(position + 1);
            return;
        }
        File dir = new File(activity.getExternalCacheDir(), "picture");
        // If the folder cannot be made, the save below fails and is reported as error 9.
        dir.mkdirs();
        // The time-stamped name keeps each saved photo distinct.
        String path = new File(dir, "smile_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        if (!BitmapUtils.saveBitmap(activity.originalBitmap, path, Bitmap.CompressFormat.JPEG)) {
            activity.handleError(9);
            return;
        }
        // Posted to the main thread with no delay, so the screen change happens there whichever
        // thread runs this.
        TaskExecutor.post(() -> {
            // Skips navigation when the upload screen is already closing or gone.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Intent intent = new Intent(activity, SmileResultActivity.class);
            intent.putExtra("imagePath", path);
            activity.startActivity(intent);
            // Finishing removes the upload screen, so going back from the result skips it.
            activity.finish();
        }, 0);
    }
}
