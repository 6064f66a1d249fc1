/*
 * Saves the final bitmap as a PNG in the app's external result directory, recycles it, then shows
 * the result dialog on the UI thread.
 */
package app.editlocal.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.dialog.LoadingDialog;
import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class SaveResultTask implements Runnable {
    public final EditLocalActivity activity;

    public final Bitmap bitmap;

    public final LoadingDialog dialog;

    @Override
    public final void run() {
        // System.nanoTime names the file, so repeated saves in the same directory get different
        // names, for example result/123456789.png.
        String path = activity.getExternalFilesDir("result") + "/" + System.nanoTime() + ".png";
        BitmapUtils.saveBitmapToFile(bitmap, path);
        bitmap.recycle();
        // Only the path is passed on, because the bitmap is already recycled.
        activity.runOnUiThread(new ShowResultDialogTask(activity, dialog, path));
    }

    public SaveResultTask(EditLocalActivity activity, Bitmap bitmap, LoadingDialog dialog) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }
}
