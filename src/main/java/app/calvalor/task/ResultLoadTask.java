/*
 * Decodes the cartoon at the server task's result path through BitmapUtils with a maximum size of
 * 1024, then passes it, the shared CartoonManager and the session's current item to the activity's
 * local cartoon processing.
 */
package app.calvalor.task;

import android.graphics.Bitmap;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.effect.manager.CartoonManager;
import app.manager.AppSession;

/**
 * State 8: decodes the downloaded (or locally made) cartoon and hands it to the composition.
 */
public final class ResultLoadTask implements Runnable {
    public final EditServerUploadActivity activity;

    public ResultLoadTask(EditServerUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap pic = BitmapUtils.loadBitmapByMaxSize(activity.serverTask.resultPath, 1024.0F);
        // A null bitmap reports error 6 and returns, so processLocalCartoon is never called
        // without a picture.
        if (pic == null) {
            activity.handleError(6);
            return;
        }
        activity.processLocalCartoon(pic, CartoonManager.instance, AppSession.instance.currentItem, 0);
    }
}
