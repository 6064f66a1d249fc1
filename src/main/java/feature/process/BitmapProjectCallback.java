package feature.process;

import android.graphics.Bitmap;

import com.garviria.picsfeature.bean.Project;

import app.calvalor.task.BitmapUtils;
import prilaren.com.pack.bean.FilterCallback;

/**
 * Ends a one-picture effect (glitch, art, watercolor, exposure) of a FeatureTask: the effect's
 * bitmap becomes the project's picture, and no bitmap gives a null project.
 */
public class BitmapProjectCallback implements FilterCallback<Bitmap> {
    public final FeatureTask task;

    public BitmapProjectCallback(FeatureTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onCallback(Bitmap bitmap, int code) {
        if (!BitmapUtils.isBitmapUsable(bitmap)) {
            task.callback.onProjectReady(null);
            return;
        }
        // The project stores its own copy of the picture, so the effect's bitmap is freed after.
        task.callback.onProjectReady(new Project(bitmap));
        bitmap.recycle();
    }
}
