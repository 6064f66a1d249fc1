package app.editlocal.task;

import android.graphics.Bitmap;

import app.callback.ResultCallback;
import com.calvinia.cartoon.dialog.LoadingDialog;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

/**
 * Saves a non-null result bitmap in the background.
 */
public final class BitmapResultCallback implements ResultCallback {
    public final EditLocalActivity activity;

    public final LoadingDialog dialog;

    @Override
    public final void onCallback(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null bitmap skips the save, so the loading dialog is never dismissed and the result is
        // never shown.
        if (bitmap != null) {
            TaskExecutor.executor.execute(new SaveResultTask(activity, bitmap, dialog));
        }
    }

    public BitmapResultCallback(EditLocalActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
