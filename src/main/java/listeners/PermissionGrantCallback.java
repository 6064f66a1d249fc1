/*
 * The pixel loading screen's photo permission answer: the work has already started, so a grant
 * needs nothing more from it.
 */
package listeners;

import com.calvinia.cartoon.feature.pixel.PixelLoadingActivity;

import permission.PermissionHelper;

public final class PermissionGrantCallback implements PermissionHelper.Callback {
    public final PixelLoadingActivity activity;

    public PermissionGrantCallback(PixelLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
    }
}
