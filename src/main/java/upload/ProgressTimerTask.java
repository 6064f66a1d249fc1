package upload;

import java.util.TimerTask;

import com.calvinia.cartoon.feature.edithead.EditHeadUploadActivity;

/*
 * The edit-head upload screen's 2 s tick: the bar creeps on by 5 up to 95 while the server works.
 */
public class ProgressTimerTask extends TimerTask {
    public final EditHeadUploadActivity activity;
    public final int[] progress;

    public ProgressTimerTask(EditHeadUploadActivity activity, int[] progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        progress[0] = Math.min(progress[0] + 5, 95);
        activity.runOnUiThread(() -> activity.binding.progress.setProgress(progress[0]));
    }
}
