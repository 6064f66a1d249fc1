package app.editlocal.task;

import android.graphics.Bitmap;

import app.callback.ResultCallback;
import app.util.TaskExecutor;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

/**
 * Sends the edited bitmap to two background tasks, one after the other.
 */
public final class EditResultCallback implements ResultCallback {
    public final EditLocalActivity activity;

    @Override
    public final void onCallback(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // The thumbnail task recycles the bitmap, so it runs after the blur has read it.
        TaskExecutor.executor.execute(() -> {
            new SmoothBitmapTask(activity, bitmap).run();
            new SaveThumbnailTask(activity, bitmap).run();
        });
    }

    public EditResultCallback(EditLocalActivity activity) {
        this.activity = activity;
    }
}
