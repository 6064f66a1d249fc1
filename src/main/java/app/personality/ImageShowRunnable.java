/*
 * Puts the display bitmap into the upload screen's image view, placed by the display matrix.
 */
package app.personality;

import android.widget.ImageView;

import com.calvinia.cartoon.feature.personality.EditPersonalityUploadActivity;

/**
 * Shows the photo fitted into its container, placed by the display matrix.
 */
public final class ImageShowRunnable implements Runnable {
    public final EditPersonalityUploadActivity activity;

    public ImageShowRunnable(EditPersonalityUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // ImageView uses the image matrix only in MATRIX scale type, so this comes first.
        activity.binding.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        activity.binding.imageView.setImageBitmap(activity.displayBitmap);
        activity.binding.imageView.setImageMatrix(activity.displayMatrix);
    }
}
