package app.calvalor.task;

import com.calvinia.cartoon.App;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvinia.cartoon.feature.calvalor.EditServerUploadActivity;

import app.effect.manager.ImageDistiller;
import app.util.TaskExecutor;

/**
 * Decodes the image at imagePath, distills it, caches the result and posts UploadStartTask to the
 * main thread.
 */
public final class ProcessImageTask implements Runnable {
    public final EditServerUploadActivity activity;
    public final String imagePath;

    public ProcessImageTask(EditServerUploadActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void run() {
        EditServerUploadActivity activity = this.activity;
        String imagePath = this.imagePath;
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            activity.handleError(6);
            return;
        }
        Bitmap distilled = ImageDistiller.distill(App.context, source);
        // The source bitmap is recycled straight after distilling, so it must not be used past
        // this line.
        source.recycle();
        // A fixed file name means each run overwrites the previous cached result.
        String resultPath = BitmapUtils.getCacheDir("") + "server_image_distill.raw";
        BitmapUtils.saveBitmapToFile(distilled, resultPath);
        activity.serverTask.resultPath = resultPath;
        // The result path is stored before the post, so UploadStartTask sees it.
        TaskExecutor.post(new UploadStartTask(activity), 0L);
    }
}
