package upload;

import com.calvinia.cartoon.feature.edithead.EditHeadUploadActivity;

/*
 * Hears a failed edit-head upload stage and shows the upload screen's retry dialog.
 */
public class UploadCallback {
    public final EditHeadUploadActivity activity;

    public UploadCallback(EditHeadUploadActivity activity) {
        this.activity = activity;
    }

    public void onFailed(int stage) {
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                activity.showRetryDialog();
            }
        });
    }
}
