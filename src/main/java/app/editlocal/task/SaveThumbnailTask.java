/*
 * Saves history without reusing the project, stores the bitmap as the history thumbnail and writes
 * it to the project's result path, then recycles it.
 */
package app.editlocal.task;

import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;
import app.manager.EffectManager;

import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class SaveThumbnailTask implements Runnable {
    public final EditLocalActivity activity;

    public final Bitmap bitmap;

    @Override
    public final void run() {
        // There is no null check here, unlike SaveThumbnailCallback, so the bitmap passed in must
        // be non-null.
        EffectManager.getInstance().saveHistory(activity.historyProject, false);
        activity.historyProject.saveThumbnail(bitmap);
        ProjectLocal projectLocal = activity.projectLocal;
        // The local project takes priority over the mix project. If neither exists, the file write
        // is skipped, but history and the thumbnail are still saved.
        if (projectLocal != null) {
            BitmapUtils.saveBitmapToFile(bitmap, projectLocal.resultPath);
        } else {
            ProjectMix projectMix = activity.projectMix;
            if (projectMix != null) {
                BitmapUtils.saveBitmapToFile(bitmap, projectMix.resultPath);
            }
        }
        // EditResultCallback runs SmoothBitmapTask on this bitmap first.
        BitmapUtils.recycleBitmap(bitmap);
    }

    public SaveThumbnailTask(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
