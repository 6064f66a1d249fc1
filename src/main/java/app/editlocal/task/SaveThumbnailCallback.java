/*
 * Result callback for a rendered bitmap. It saves history with reuseProject, stores the bitmap as
 * the history thumbnail and writes it to the local or mix project's result path. It then recycles
 * the bitmap.
 */
package app.editlocal.task;

import android.graphics.Bitmap;

import app.callback.ResultCallback;
import app.calvalor.task.BitmapUtils;
import app.manager.EffectManager;

import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class SaveThumbnailCallback implements ResultCallback {
    public final EditLocalActivity activity;

    public final boolean reuseProject;

    @Override
    public final void onCallback(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A null result, which RenderBitmapTask sends when there is no render handler, skips all
        // of this, history included.
        if (bitmap != null) {
            // History is saved before the thumbnail, in the same order as SaveThumbnailTask, which
            // always passes false here.
            EffectManager.getInstance().saveHistory(activity.historyProject, reuseProject);
            activity.historyProject.saveThumbnail(bitmap);
            ProjectLocal projectLocal = activity.projectLocal;
            // The local project comes first. With neither project set, only the history and the
            // thumbnail are stored.
            if (projectLocal != null) {
                BitmapUtils.saveBitmapToFile(bitmap, projectLocal.resultPath);
            } else {
                ProjectMix projectMix = activity.projectMix;
                if (projectMix != null) {
                    BitmapUtils.saveBitmapToFile(bitmap, projectMix.resultPath);
                }
            }
            // Recycled after its last use here, so the sender must not read it afterwards.
            BitmapUtils.recycleBitmap(bitmap);
        }
    }

    public SaveThumbnailCallback(EditLocalActivity activity, boolean reuseProject) {
        this.activity = activity;
        this.reuseProject = reuseProject;
    }
}
