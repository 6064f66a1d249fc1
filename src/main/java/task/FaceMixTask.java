package task;

import android.graphics.Bitmap;

import java.io.File;

import app.calvalor.task.BitmapUtils;
import app.prefs.PrefsManager;
import app.util.TaskExecutor;
import app.vision.detect.FaceDetector;
import com.calvinia.cartoon.App;

/**
 * The face-mix album's pick, run off the main thread: the photo is read at most 1024 px wide,
 * checked for a face and saved into the cache; the use is counted (faceMixAlbumTime, which the
 * album's uses gate reads) and the host gets the saved path, or the failure, on the main thread.
 */
public final class FaceMixTask implements Runnable {
    public final String imagePath;
    public final Callback callback;

    public FaceMixTask(String imagePath, Callback callback) {
        this.imagePath = imagePath;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapUtils.loadBitmapByMaxSize(imagePath, 1024);
        if (bitmap == null || FaceDetector.instance.detect(bitmap).length <= 1) {
            TaskExecutor.mainHandler.post(callback::onFaceMixFailed);
            return;
        }
        String path = new File(App.context.getCacheDir(), "face_mix_" + System.currentTimeMillis() + ".jpg").getPath();
        BitmapUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
        PrefsManager.getInstance().store.putInt("faceMixAlbumTime",
                PrefsManager.getInstance().store.getInt("faceMixAlbumTime", 0) + 1);
        TaskExecutor.mainHandler.post(() -> callback.onFaceMixReady(path));
    }

    public interface Callback {
        void onFaceMixReady(String path);

        void onFaceMixFailed();
    }
}
