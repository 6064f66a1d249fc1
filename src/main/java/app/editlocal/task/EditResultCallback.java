package app.editlocal.task;

import android.graphics.Bitmap;

import app.callback.ResultCallback;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

/**
 * Sends the edited bitmap to two background tasks at the same time.
 */
public final class EditResultCallback implements ResultCallback {
    public final EditLocalActivity activity;

    @Override
    public final void onCallback(Object result) {
        Bitmap bitmap = (Bitmap) result;
        TaskExecutor.executor.execute(new SmoothBitmapTask(activity, bitmap));
        // SaveThumbnailTask recycles this bitmap while SmoothBitmapTask may still read it, so
        // their order is not fixed.
        TaskExecutor.executor.execute(new SaveThumbnailTask(activity, bitmap));
    }

    public EditResultCallback(EditLocalActivity activity) {
        this.activity = activity;
    }
}
