/*
 * Timer step that raises the upload progress bar by a fixed increment each tick until it reaches
 * the target value held in progress.
 */
package app.personality;

import android.widget.ProgressBar;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.TimerTask;

public class ProgressUpdateTask extends TimerTask {
    public final EditPersonalityUploadActivity activity;
    public final int increment;
    public final int progress;

    public ProgressUpdateTask(EditPersonalityUploadActivity editPersonalityUploadActivity, int progress, int increment) {
        this.activity = editPersonalityUploadActivity;
        this.progress = progress;
        this.increment = increment;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // Advance the bar by one step per tick without passing the target
        if (this.activity.binding.progressBar.getProgress() != this.progress) {
            // Example: with target 990, increment 20 and the bar at 980, the sum is 1000, which is
            // past the target, so the bar is set to 990. A bar already above the target is
            // likewise set back to it.
            if (this.activity.binding.progressBar.getProgress() + this.increment > this.progress) {
                this.activity.binding.progressBar.setProgress(this.progress);
            } else {
                ProgressBar progressBar = this.activity.binding.progressBar;
                progressBar.setProgress(progressBar.getProgress() + this.increment);
            }
        }
    }
}
