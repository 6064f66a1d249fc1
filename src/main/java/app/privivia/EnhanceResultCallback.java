package app.privivia;

import android.graphics.Bitmap;

import app.imageproc.ProcessManager;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

/**
 * Result of the enhance model: the enhanced picture goes on to the blur and mix steps.
 */
public final class EnhanceResultCallback implements ProcessManager.ResultListener {
    public final PriviViaUploadActivity activity;

    public EnhanceResultCallback(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Bitmap bitmap) {
        if (bitmap == null) {
            activity.onResultFailed();
        } else {
            activity.onResultReady(bitmap);
        }
    }
}
