/*
 * Asks the feature render view for its result bitmap by posting a ResultBitmapTask to the view's
 * handler. The attached SaveThumbnailCallback saves history, the thumbnail and the result file.
 */
package app.editlocal.task;

import android.os.Handler;

import app.feature.eraser.render.ResultBitmapTask;

import com.calvinia.cartoon.feature.editlocal.EditLocalActivity;
import com.calvinia.cartoon.feature.editlocal.featurerender.FeatureRenderView;

public final class RenderBitmapTask implements Runnable {
    public final EditLocalActivity activity;

    public final boolean flag;

    @Override
    public final void run() {
        FeatureRenderView renderView = activity.binding.featureRenderView;
        // flag becomes the callback's reuseProject, which is passed to saveHistory.
        SaveThumbnailCallback callback = new SaveThumbnailCallback(activity, flag);
        Handler handler = renderView.handler;
        // Without a handler the callback receives null at once, and SaveThumbnailCallback treats
        // that as nothing to save.
        if (handler == null) {
            callback.onCallback(null);
        } else {
            handler.post(new ResultBitmapTask(renderView, callback));
        }
    }

    public RenderBitmapTask(EditLocalActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }
}
