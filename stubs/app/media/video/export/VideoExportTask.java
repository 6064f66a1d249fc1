/*
 * Stand-in for the MP4 encoder and muxer (MediaCodec + MediaMuxer driven by a GL renderer), which
 * have no codecs under Robolectric. It renders nothing: it writes a file holding only an MP4
 * "ftyp" box where the config says (a path, or <external storage>/<dir>/<name> when useUri) and
 * reports through the listener as the encoder would: onProgressed at the end, then onEnd with
 * 1000 and the file's Uri, 1001 when cancelled first, 1002 when the file can't be written.
 */
package app.media.video.export;

import android.net.Uri;
import android.os.Environment;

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

    /** The renderer would draw each frame; the stand-in draws none. */
    public void init(Object renderer, Object audio) {
    }

    public void start(ExportConfig config, ExportListener listener) {
        TaskExecutor.executor.execute(() -> {
            File file = config.useUri
                    ? new File(Environment.getExternalStorageDirectory(), config.dir + File.separator + config.name)
                    : new File(config.path);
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

    public void cancel() {
        cancelled = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public void release() {
    }
}
