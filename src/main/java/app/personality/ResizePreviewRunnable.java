/*
 * Sets the preview surface's layout size to the rect that BitmapUtils.fitRectCentered returns. It
 * is given the view's current width and height and the project's width/height ratio.
 */
package app.personality;

import android.view.ViewGroup;

import app.calvalor.task.BitmapUtils;

import com.calvinia.cartoon.feature.personality.PersonalityResultActivity;

import app.utils.FaceRect;

public final class ResizePreviewRunnable implements Runnable {
    public final PersonalityResultActivity activity;

    @Override
    public final void run() {
        PersonalityResultActivity activity = this.activity;
        ViewGroup.LayoutParams params = activity.binding.surfaceView.getLayoutParams();
        float parentWidth = activity.binding.surfaceView.getWidth();
        float parentHeight = activity.binding.surfaceView.getHeight();
        // The 1.0f forces float division, so 720/1280 gives 0.5625 rather than 0. The project must
        // be set and have a non-zero height.
        FaceRect rect = BitmapUtils.fitRectCentered(parentWidth, parentHeight, 1.0f * activity.project.width / activity.project.height);
        // The sizes are truncated to whole pixels.
        params.width = (int) rect.width;
        params.height = (int) rect.height;
        activity.binding.surfaceView.setLayoutParams(params);
    }

    public ResizePreviewRunnable(PersonalityResultActivity activity) {
        this.activity = activity;
    }
}
