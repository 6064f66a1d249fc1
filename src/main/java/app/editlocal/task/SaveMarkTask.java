/*
 * Writes a mark bitmap to the mark path of the local project, or of the mix project when there is
 * no local one; the bitmap is not recycled here.
 */
package app.editlocal.task;

import android.graphics.Bitmap;

import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.bean.ProjectLocal;
import com.calvinia.cartoon.bean.ProjectMix;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class SaveMarkTask implements Runnable {
    public final EditLocalActivity activity;

    public final Bitmap bitmap;

    @Override
    public final void run() {
        ProjectLocal projectLocal = activity.projectLocal;
        // The local project takes priority. With neither project set, the bitmap is neither saved
        // nor recycled.
        if (projectLocal != null) {
            BitmapUtils.saveBitmapToFile(bitmap, projectLocal.markPath);
        } else {
            ProjectMix projectMix = activity.projectMix;
            if (projectMix != null) {
                BitmapUtils.saveBitmapToFile(bitmap, projectMix.markPath);
            }
        }
    }

    public SaveMarkTask(EditLocalActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
