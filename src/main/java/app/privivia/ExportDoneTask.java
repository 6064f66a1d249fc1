/*
 * Finishes a GIF export on the UI side. It shows the export path and makes the info area clickable
 * through ExportPathClickListener. It then opens the result screen with that path.
 */
package app.privivia;

import android.content.Intent;

import com.calvinia.cartoon.feature.result.AnimateResultActivity;

import java.util.Objects;

public final class ExportDoneTask implements Runnable {
    public final GifEncodeListener host;
    public final String exportPath;

    public ExportDoneTask(GifEncodeListener host, String exportPath) {
        this.host = host;
        this.exportPath = exportPath;
    }

    @Override
    public final void run() {
        GifEncodeListener host = this.host;
        String exportPath = this.exportPath;
        Objects.requireNonNull(host);
        host.exportListener.activity.binding.tvExportInfo.setText("导出路径:" + exportPath);
        host.exportListener.activity.binding.exportInfoLayout.setOnClickListener(new ExportPathClickListener(host));
        Intent intent = new Intent(host.exportListener.activity, AnimateResultActivity.class);
        intent.putExtra("path", exportPath);
        // The result screen receives "path" and "state" extras. This export sends state 1, while
        // ExportEndTask sends only the path.
        intent.putExtra("state", 1);
        host.exportListener.activity.startActivity(intent);
    }
}
