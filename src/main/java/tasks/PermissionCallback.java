package tasks;

import com.calvinia.cartoon.feature.function.smile.SmileResultActivity;

import permission.PermissionHelper;

/**
 * The smile result screen's photo-permission answer; the screen goes on the same either way.
 */
public final class PermissionCallback implements PermissionHelper.Callback {
    public final SmileResultActivity activity;

    public PermissionCallback(SmileResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
    }
}
