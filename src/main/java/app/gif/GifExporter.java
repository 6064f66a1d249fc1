package app.gif;

import android.graphics.Bitmap;

import com.calvinia.cartoon.App;
import app.util.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class GifExporter {

    public interface Callback {
        default void onUpdate(float progress) {
        }

        default void onCancel() {
        }

        void onDone(boolean success, String gifPath);
    }

    public Callback callback;
    public volatile boolean cancelled;
    public GifEncoder2 encoder;

    public void startExport(List<String> framePaths, int width, int height, int fps, boolean loop) {
        // A zero dimension cancels at once and no task is queued.
        if (width == 0 || height == 0) {
            Callback cb = this.callback;
            if (cb != null) cb.onCancel();
        } else {
            String esPath = gifDir();

            // Delay per frame in milliseconds, e.g. 10 fps gives 100; an fps of zero yields
            // infinity.
            float frameDelay = 1000.0F / (float) fps;
            GifExportTask task = new GifExportTask(this, esPath, frameDelay, loop, framePaths);
            TaskExecutor.executor.execute(task);
        }
    }

    /**
     * Starts a GIF that is fed frame by frame through addFrame; finish writes it under the gif
     * folder and reports through callback.
     */
    public void init() {
        encoder = new GifEncoder2(0);
        encoder.listener = new GifEncodeListener(this, 0.0F, encoder, false, new ArrayList<>());
        encoder.outputPath = gifDir() + File.separator + System.currentTimeMillis() + ".gif";
        // Frames are encoded as they are added, so finishGif has nothing to wait for.
        encoder.frameLatch = new CountDownLatch(0);
    }

    /** Encodes bitmap as the next frame, shown for delayMs; the bitmap is recycled. */
    public void addFrame(Bitmap bitmap, int delayMs) {
        encoder.delay = delayMs;
        encoder.new FrameTask(bitmap, encoder.frameIndex++).run();
    }

    /** Writes the file off the calling thread, as finishGif waits on the main looper. */
    public void finish() {
        TaskExecutor.executor.execute(encoder::finishGif);
    }

    /**
     * Falls back to internal cache when external storage is unavailable, writing to a "gif"
     * subfolder either way.
     */
    static String gifDir() {
        if (App.context.getExternalCacheDir() == null) {
            String cachePath = App.context.getCacheDir().getAbsolutePath();
            return cachePath + File.separator + "gif";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(App.context.getExternalCacheDir().getAbsolutePath());
        return builder.append(File.separator).append("gif").toString();
    }
}
