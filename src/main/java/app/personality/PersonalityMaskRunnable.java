package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.List;

/**
 * Runs on the main thread after face detection with the raw detection values.
 */
public final class PersonalityMaskRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;
    public final float[] alphaValues;
    public final List segments;

    public PersonalityMaskRunnable(EditPersonalityUploadActivity editPersonalityUploadActivity, float[] values, List list) {
        this.activity = editPersonalityUploadActivity;
        this.alphaValues = values;
        this.segments = list;
    }

    @Override
    public final void run() {
        EditPersonalityUploadActivity activity = this.activity;
        float[] values = this.alphaValues;
        // Only continue when the detection returned a non-empty result
        if (!activity.isFinishing() && !activity.isDestroyed() && values != null && values.length != 0 && values[0] != 0.0f) {
            activity.onFaceDetected();
        }
    }
}
