/*
 * Picks the status text from the activity's three stage flags.
 */
package app.base.common.feature.zendara;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

/** The 2 s tick of the progress timer: shows the stage the mix job is in. */
public final class ProgressTick implements Runnable {
    public final ZendaRaUploadActivity activity;
    public final int[] count;

    public ProgressTick(ZendaRaUploadActivity activity, int[] count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        int text;
        // Order matters: resultReady outranks processDone, which outranks processStarted.
        // StartProcessingTask sets the first two together, and the text must show the furthest
        // stage.
        if (activity.resultReady) {
            text = R.string.preparing_results;
        } else if (activity.processDone) {
            text = R.string.downloading;
        } else if (activity.processStarted) {
            text = R.string.results_are_being;
        } else {
            text = R.string.please_wait_for_a_moment;
        }
        activity.binding.tvContent.setText(text);
    }
}
