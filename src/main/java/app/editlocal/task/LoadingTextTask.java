/*
 * Sets the loading title and a rotating tip on the activity's binding. The stage is chosen from
 * the activity's flags: downloading first, then processing, and otherwise preparing results. The
 * tip is picked by tick[0] modulo 3. The count lives in a one-element array passed in by the
 * owner, so a reset made here is seen by whoever holds the array. Each AtomicBoolean resets the
 * count once, the first time its stage is shown.
 */
package app.editlocal.task;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity;
import com.calvinia.cartoon.feature.editlocal.EditLocalUploadActivity.LoadingTimerTask;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoadingTextTask implements Runnable {
    public final LoadingTimerTask owner;
    public final int[] tick;
    public final AtomicBoolean processingReset;
    public final AtomicBoolean preparingReset;

    public LoadingTextTask(LoadingTimerTask owner, int[] tick, AtomicBoolean processingReset, AtomicBoolean preparingReset) {
        this.owner = owner;
        this.tick = tick;
        this.processingReset = processingReset;
        this.preparingReset = preparingReset;
    }

    @Override
    public final void run() {
        EditLocalUploadActivity activity = owner.activity;
        // Downloading wins when both flags are set. This stage never resets the count, so its tip
        // continues from whatever tick[0] already holds.
        if (activity.isDownloading) {
            activity.binding.tvLoadingTitle.setText(R.string.downloading);
            if (tick[0] % 3 == 0) {
                activity.binding.tvLoadingTip.setText(R.string.downloading_templates);
            } else if (tick[0] % 3 == 1) {
                activity.binding.tvLoadingTip.setText(R.string.being_downloaded_at);
            } else {
                activity.binding.tvLoadingTip.setText(R.string.the_download_will);
            }
        } else if (activity.isProcessing) {
            activity.binding.tvLoadingTitle.setText(R.string.processing);
            // restart the tip rotation when the processing stage begins
            if (processingReset.get()) {
                processingReset.set(false);
                tick[0] = 0;
            }
            if (tick[0] % 3 == 0) {
                activity.binding.tvLoadingTip.setText(R.string.templates_being_applied);
            } else if (tick[0] % 3 == 1) {
                activity.binding.tvLoadingTip.setText(R.string.being_processed_locally);
            } else {
                activity.binding.tvLoadingTip.setText(R.string.adapting_and_fine);
            }
        } else {
            // restart the tip rotation when the preparing stage begins
            if (preparingReset.get()) {
                preparingReset.set(false);
                tick[0] = 0;
            }
            activity.binding.tvLoadingTitle.setText(R.string.preparing_results);
            if (tick[0] % 3 == 0) {
                activity.binding.tvLoadingTip.setText(R.string.results_are_being);
            } else if (tick[0] % 3 == 1) {
                activity.binding.tvLoadingTip.setText(R.string.please_wait_for_a_moment);
            } else {
                activity.binding.tvLoadingTip.setText(R.string.almost_done_just_a_moment);
            }
        }
    }
}
