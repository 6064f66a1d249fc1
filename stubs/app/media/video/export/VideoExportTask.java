/*
 * Stand-in for the MP4 encoder and muxer (MediaCodec + MediaMuxer driven by a GL renderer), which
 * have no codecs under Robolectric. It runs the renderer over the export's frame times on an
 * offscreen GL context (into a SurfaceTarget, where nothing is kept), then writes a file holding
 * only an MP4 "ftyp" box where the config says (a path, or <external storage>/<dir>/<name> when
 * useUri) and reports through the listener as the encoder would: onProgressed at the end, then
 * onEnd with 1000 and the file's Uri, 1001 when cancelled, 1002 when the file can't be written.
 */
package app.media.video.export;

import android.net.Uri;
import android.os.Environment;

import app.media.video.gl.SurfaceTarget;
import app.render.EglHelper;
import app.util.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VideoExportTask {
    private static final byte[] FTYP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};

    private volatile boolean cancelled;
    private volatile boolean finished;
    private ExportRenderer renderer;

    /** The audio track is not encoded. */
    public void init(ExportRenderer renderer, Object audio) {
        this.renderer = renderer;
    }

    public void start(ExportConfig config, ExportListener listener) {
        TaskExecutor.executor.execute(() -> {
            File file = config.useUri
                    ? new File(Environment.getExternalStorageDirectory(), config.dir + File.separator + config.name)
                    : new File(config.path);
            render(config);
            int code = ExportResult.SUCCESS;
            if (cancelled) {
                code = ExportResult.CANCELLED;
            } else {
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(FTYP);
                } catch (IOException e) {
                    code = ExportResult.FAILED;
                }
            }
            finished = true;
            if (code == ExportResult.SUCCESS) listener.onProgressed(config.durationUs, config.durationUs);
            listener.onEnd(config, new ExportResult(code), code == ExportResult.SUCCESS ? Uri.fromFile(file) : null);
        });
    }

    private void render(ExportConfig config) {
        EglHelper egl = new EglHelper();
        egl.initPbuffer(config.width, config.height);
        renderer.init(egl, config, config.width, config.height);
        SurfaceTarget target = new SurfaceTarget(config.width, config.height);
        long frameUs = (long) (1000000f / config.frameRate);
        for (long timeUs = 0; timeUs <= config.durationUs && !cancelled; timeUs += frameUs) {
            renderer.render(config, target, timeUs);
        }
        renderer.release();
        egl.release();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void release() {
    }
}
