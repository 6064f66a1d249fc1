/*
 * Completion listener for a VideoExportTask started through an AnimateExporter. When the task
 * ends, it removes the task from the owner's exportTasks list and releases it. It then maps the
 * result onto the SaveCallback: a cancel reports nothing, success reports the output path, and any
 * other code reports null and false.
 */
package app.export.helper;

import android.net.Uri;
import android.util.Log;

import app.media.video.export.ExportConfig;
import app.media.video.export.ExportListener;
import app.media.video.export.ExportResult;
import app.media.video.export.VideoExportTask;

import com.calvinia.cartoon.bean.BaseProject;

public class ExportEndListener implements ExportListener {
    public final AnimateExporter owner;
    public final VideoExportTask task;
    public final ExportConfig params;
    public final BaseProject.SaveCallback callback;

    /**
     * params should be the config the task was started with, because its useUri flag picks where
     * the reported path comes from.
     */
    public ExportEndListener(AnimateExporter owner, VideoExportTask task, ExportConfig params, BaseProject.SaveCallback callback) {
        this.owner = owner;
        this.task = task;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onProgressed(long currentTimeUs, long totalTimeUs) {

    }

    @Override
    public void onEnd(ExportConfig config, ExportResult code, Uri uri) {
        // Unlisting comes before release, so cancelAll no longer sees a task that has ended.
        owner.exportTasks.remove(task);
        task.release();

        // CANCELLED gives no callback; SUCCESS reports the path; any other code reports failure.
        if (code.resultCode == ExportResult.CANCELLED) {
            // cancelled: nothing to report
        } else if (code.resultCode == ExportResult.SUCCESS) {
            String path;
            // A Uri-based export reports the Uri string; a file export reports the path from the
            // config passed to onEnd.
            if (params.useUri) {
                path = uri.toString();
            } else {
                path = config.path;
            }
            callback.onCallback(path, true);
        } else {
            Log.d("AnimateExporterHelper", "onEnd: " + code.resultCode);
            callback.onCallback(null, false);
        }
    }
}
