/*
 * Once the microphone is granted, the AR camera turns its sound on and rebinds the camera so that
 * the recorder takes it.
 */
package arsupport;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

import permission.PermissionHelper;

public final class AudioPermissionCallback implements PermissionHelper.Callback {
    public final ArEditActivity activity;

    public AudioPermissionCallback(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        activity.audioPermissionGranted = true;
        activity.soundEnabled = true;
        activity.binding.ivSound.setSelected(true);
        activity.needRebind = true;
        activity.bindCamera();
    }
}
