/*
 * Handles the end of a video export. The exporter is released first. Then, only while the activity
 * is alive, its open dialogs are closed and the result code decides the outcome. Code 1000 opens
 * the result screen, 1001 does nothing more, and any other code is logged and shown as a
 * save-failure toast.
 */
package app.privivia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.privivia.TestPriviViaActivity;
import com.calvinia.cartoon.feature.result.AnimateResultActivity;

import java.util.Objects;

import app.lib.export.video.ExportOutput;
import app.lib.export.video.ExportResult;
import app.lib.export.video.VideoExporter;
import app.toon.core.util.ToastUtil;

public final class ExportEndTask implements Runnable {
    public final VideoExportListener owner;
    public final VideoExporter exporter;
    public final ExportResult result;
    public final ExportOutput gifResult;
    public final Uri outputUri;
    public final ExportOutput pngResult;

    public ExportEndTask(VideoExportListener owner,
                         VideoExporter exporter,
                         ExportResult result,
                         ExportOutput gifResult,
                         Uri outputUri,
                         ExportOutput pngResult) {
        this.owner = owner;
        this.exporter = exporter;
        this.result = result;
        this.gifResult = gifResult;
        this.outputUri = outputUri;
        this.pngResult = pngResult;
    }

    @Override
    public final void run() {
        VideoExportListener owner = this.owner;
        VideoExporter exporter = this.exporter;
        ExportResult result = this.result;
        ExportOutput gifResult = this.gifResult;
        Uri outputUri = this.outputUri;
        ExportOutput pngResult = this.pngResult;
        Objects.requireNonNull(owner);
        // Release comes before the lifecycle check, so the exporter is freed even when the
        // activity is already gone.
        exporter.release();
        // All UI work is skipped once the activity is destroyed or finishing.
        if (!owner.activity.isDestroyed() && !owner.activity.isFinishing()) {
            // Each of the three dialogs is dismissed only when it exists, since any of them may be
            // null.
            if (owner.activity.saveDialog != null) {
                owner.activity.saveDialog.dismiss();
            }
            TestPriviViaActivity progressHost = owner.activity;
            if (progressHost.progressDialog != null) {
                progressHost.progressDialog.dismiss();
            }
            TestPriviViaActivity waitHost = owner.activity;
            if (waitHost.waitDialog != null) {
                waitHost.waitDialog.dismiss();
            }
            switch (result.code) {
                case 1000:
                    Log.d(TestPriviViaActivity.TAG, "onEnd: 导出成功");
                    // The path comes from the output Uri when the GIF output was written through a
                    // Uri, and from the PNG output's file path otherwise.
                    String path = gifResult.useUri ? outputUri.toString() : pngResult.path;
                    Intent intent = new Intent(owner.activity, AnimateResultActivity.class);
                    intent.putExtra("path", path);
                    owner.activity.startActivity(intent);
                    break;
                case 1001:
                    break;
                // Any code other than 1000 and 1001, for example 1002, logs the full result and
                // shows the fail_to_save string.
                default:
                    Activity activity = owner.activity;
                    Objects.requireNonNull(activity);
                    Log.e(TestPriviViaActivity.TAG, "onEnd: " + result);
                    ToastUtil.show(activity.getResources().getString(R.string.fail_to_save));
                    break;
            }
        }
    }
}
