package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/** The personality upload screen's face-analysis step, whose RefreshRunnable refreshes the screen's status. */
public final class AnalysisCallback {
    public final EditPersonalityUploadActivity activity;

    public AnalysisCallback(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
