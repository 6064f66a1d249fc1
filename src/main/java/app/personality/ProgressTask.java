/*
 * Timer task that posts a status-text refresh to the UI thread on each tick. It then counts the
 * tick in counter[0], an array shared with the code that scheduled the task.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.TimerTask;

public class ProgressTask extends TimerTask {
    public final EditPersonalityUploadActivity activity;
    public final int[] counter;

    public ProgressTask(EditPersonalityUploadActivity editPersonalityUploadActivity, int[] counter) {
        this.activity = editPersonalityUploadActivity;
        this.counter = counter;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new StatusTextRunnable(this));
        int[] counter = this.counter;
        counter[0] = counter[0] + 1;
    }
}
