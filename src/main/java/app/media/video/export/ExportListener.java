package app.media.video.export;

import android.net.Uri;

/**
 * Progress and end of a VideoExportTask; uri is the media-store entry when the config uses one.
 */
public interface ExportListener {
    void onProgressed(long currentTimeUs, long totalTimeUs);

    void onEnd(ExportConfig config, ExportResult code, Uri uri);
}
