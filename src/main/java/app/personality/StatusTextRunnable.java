/*
 * Sets the upload screen's status label to the first stage not yet done. The stages are checked in
 * the order analyzed, processed, reportGenerated.
 */
package app.personality;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class StatusTextRunnable implements Runnable {
    public final ProgressTask task;

    public StatusTextRunnable(ProgressTask progressTask) {
        this.task = progressTask;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity editPersonalityUploadActivity = this.task.activity;
        if (!editPersonalityUploadActivity.analyzed) {
            editPersonalityUploadActivity.binding.tvStatus.setText(R.string.Analyzing);
        } else if (!editPersonalityUploadActivity.processed) {
            editPersonalityUploadActivity.binding.tvStatus.setText(R.string.Processing);
        } else if (!editPersonalityUploadActivity.reportGenerated) {
            // Once all three flags are true no branch matches and the label keeps its last text,
            // so later ticks leave it unchanged.
            editPersonalityUploadActivity.binding.tvStatus.setText(R.string.Report_generating);
        }
    }
}
