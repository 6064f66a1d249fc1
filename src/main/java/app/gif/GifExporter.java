package app.gif;

import com.calvinia.cartoon.App;
import app.util.TaskExecutor;

import java.io.File;
import java.util.List;

public class GifExporter {

    public interface ExportCallback {
        void onUpdate(float progress);

        void onCancel();

        void onDone(boolean success, String gifPath);
    }

    public ExportCallback callback;

    public void startExport(List<String> framePaths, int width, int height, int fps, boolean loop) {
        // A zero dimension cancels at once and no task is queued.
        if (width == 0 || height == 0) {
            ExportCallback cb = this.callback;
            if (cb != null) cb.onCancel();
        } else {
            String esPath;

            // Falls back to internal cache when external storage is unavailable, writing to a
            // "gif" subfolder either way.
            if (App.context.getExternalCacheDir() == null) {
                String cachePath = App.context.getCacheDir().getAbsolutePath();
                esPath = cachePath + File.separator + "gif";
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append(App.context.getExternalCacheDir().getAbsolutePath());
                esPath = builder.append(File.separator).append("gif").toString();
            }

            // Delay per frame in milliseconds, e.g. 10 fps gives 100; an fps of zero yields
            // infinity.
            float frameDelay = 1000.0F / (float) fps;
            GifExportTask task = new GifExportTask(this, esPath, frameDelay, loop, framePaths);
            TaskExecutor.executor.execute(task);
        }
    }
}
