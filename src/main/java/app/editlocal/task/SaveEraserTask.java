/*
 * Writes an eraser bitmap to the eraser path of the activity's local project, or of its mix
 * project when there is no local one, then recycles the bitmap.
 */
package app.editlocal.task;

import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class SaveEraserTask implements Runnable {
    public final EditLocalActivity activity;

    public final Bitmap bitmap;

    @Override
    public final void run() {
        ProjectLocal projectLocal = activity.projectLocal;
        // The local project wins when both are set; with neither set, nothing is written.
        if (projectLocal != null) {
            BitmapUtils.saveBitmapToFile(bitmap, projectLocal.eraserPath);
        } else {
            ProjectMix projectMix = activity.projectMix;
            if (projectMix != null) {
                BitmapUtils.saveBitmapToFile(bitmap, projectMix.eraserPath);
            }
        }
        // Recycled even when nothing was saved, so callers must not use the bitmap after passing
        // it here.
        bitmap.recycle();
    }

    public SaveEraserTask(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
