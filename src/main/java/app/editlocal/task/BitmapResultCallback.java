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
        // A null bitmap skips the save and closes the loading dialog (dismiss may be called from
        // the render thread); the result is not shown.
        if (bitmap != null) {
            TaskExecutor.executor.execute(new SaveResultTask(activity, bitmap, dialog));
        } else {
            dialog.dismiss();
        }
    }

    public BitmapResultCallback(EditLocalActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
