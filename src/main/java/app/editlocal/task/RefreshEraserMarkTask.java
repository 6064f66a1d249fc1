/*
 * For each user-picture layer, reads the eraser helper's cached texture and the layer's own
 * texture back into bitmaps. It queues SaveMarkTask and SaveEraserTask for them on the executor,
 * then requests a render.
 */
package app.editlocal.task;

import android.graphics.Bitmap;
import android.util.Log;

import app.editlocal.upload.helper.EraserHelper;
import app.calvalor.task.BitmapUtils;
import app.util.TaskExecutor;
import app.asset.GlUtil;

import com.garviria.picsfeature.bean.layer.Layer;
import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;

public final class RefreshEraserMarkTask implements Runnable {
    public final EditLocalActivity activity;

    @Override
    public final void run() {
        for (Layer layer : activity.project.layers) {
            if (!layer.isUserPicture) {
                continue;
            }
            try {
                Bitmap markBitmap = GlUtil.readBitmap(EraserHelper.instance.cachedTexture2Id, layer.width, layer.height, true);
                // SaveMarkTask leaves its bitmap unrecycled, while SaveEraserTask recycles its
                // bitmap after saving.
                TaskExecutor.executor.execute(new SaveMarkTask(activity, markBitmap));
                // Both reads use the layer's width and height, so the saved mark and eraser images
                // match the layer size.
                Bitmap eraserBitmap = GlUtil.readBitmap(layer.textureId, layer.width, layer.height, true);
                TaskExecutor.executor.execute(new SaveEraserTask(activity, eraserBitmap));
            } catch (OutOfMemoryError e) {
                // On out-of-memory it logs and returns at once. Later layers are skipped and
                // requestRender is not called, but a mark save already queued for this layer still
                // runs.
                Log.e(EditLocalActivity.TAG, "refreshEraserMark: ", e);
                return;
            }
        }
        activity.binding.featureRenderView.requestRender();
    }

    public RefreshEraserMarkTask(EditLocalActivity activity) {
        this.activity = activity;
    }
}
