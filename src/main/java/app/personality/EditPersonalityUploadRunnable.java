/*
 * Shows the activity's current bitmap in its image view, using the activity's matrix for
 * placement.
 */
package app.personality;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

public final class EditPersonalityUploadRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    @Override
    public final void run() {
        EditPersonalityUploadActivity activity = this.activity;
        // Skipped once the activity is finishing or destroyed, so a late run never touches the
        // views of a dying activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.binding.imageView.setImageBitmap(activity.bitmap);
            // The matrix only takes effect when the image view's scale type is MATRIX.
            activity.binding.imageView.setImageMatrix(activity.matrix);
        }
    }

    public EditPersonalityUploadRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }
}
