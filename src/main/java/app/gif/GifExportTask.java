package app.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Background job that decodes each frame file and feeds it to a GifEncoder2, writing one
 * timestamped GIF under the given directory.
 */
public final class GifExportTask implements Runnable {

    public GifExportTask(GifExporter exporter, String path, float frameDelay, boolean loop, List framePaths) {
        this.exporter = exporter;
        this.path = path;
        this.frameDelay = frameDelay;
        this.loop = loop;
        this.framePaths = framePaths;
    }

    public final GifExporter exporter;

    public final String path;

    public final float frameDelay;

    public final boolean loop;

    public final List framePaths;

    @Override
    public final void run() {
        GifExporter exporter = this.exporter;
        String dirPath = this.path;
        float delay = this.frameDelay;
        boolean loopGif = this.loop;
        List frames = this.framePaths;

        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // The delay is truncated to whole milliseconds, so 30 fps gives 1000/30 = 33.33, passed as
        // 33.
        GifEncoder2 encoder = new GifEncoder2((int) delay);
        encoder.listener = new GifEncodeListener(exporter, 0.0F, encoder, loopGif, frames);
        if (dirPath == null) {
            Log.e("GifExportTask", "File create fail");
        } else {
            String outputPath = new StringBuilder().append(dirPath).append(File.separator).append(System.currentTimeMillis()).append(".gif").toString();
            int frameCount = frames.size();
            encoder.frameIndex = 0;
            encoder.frameCount = frameCount;
            encoder.outputPath = outputPath;
            System.currentTimeMillis();
            // One count per frame file; frames that are not encoded release theirs below.
            encoder.frameLatch = new CountDownLatch(frameCount);

            try {
                for (int i = 0; i < frames.size(); i++) {
                    Bitmap bitmap = BitmapFactory.decodeFile((String) frames.get(i));
                    // An undecodable frame is left out, and so is every frame once the export has
                    // been cancelled; each still releases its count so finishGif does not wait.
                    if (bitmap == null || exporter.cancelled) {
                        encoder.frameLatch.countDown();
                        continue;
                    }
                    // Frames run synchronously on this thread, numbered in order starting at zero.
                    encoder.new FrameTask(bitmap, encoder.frameIndex++).run();
                }

                encoder.finishGif();
            } catch (Throwable error) {
                String err = "startExportGif: " + error;
                System.gc();
                GifExporter.Callback cb = exporter.callback;
                if (cb != null) cb.onCancel();
            }
        }
    }
}
