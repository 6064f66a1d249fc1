/*
 * Acts on the outcome of face detection for the upload screen. A usable result moves the activity
 * on through onFaceDetected. Otherwise a dialog says no face was found, and confirming it closes
 * the screen.
 */
package app.personality;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

import java.util.List;

public final class PersonalityMaskRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;
    /**
     * Holds the raw array from FaceDetector.detect. segments holds the faces parsed from that
     * array.
     */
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
        } else if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Without a face nothing is uploaded: the user is told and goes back to pick another photo.
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.setMessage(activity.getString(R.string.cannot_find_face));
            dialog.setPositiveButton(activity.getString(R.string.ask_2_sure), (d, which) -> {
                d.dismiss();
                activity.finish();
            });
            dialog.show();
        }
    }
}
