package upload;

import com.calvinia.cartoon.feature.edithead.EditHeadUploadActivity;

import permission.PermissionHelper;

/*
 * The edit-head upload screen's storage-permission answer; the upload goes on either way.
 */
public class PermissionCallback implements PermissionHelper.Callback {
    public final EditHeadUploadActivity activity;

    public PermissionCallback(EditHeadUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
    }
}
