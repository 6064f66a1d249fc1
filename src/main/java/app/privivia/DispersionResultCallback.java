package app.privivia;

import app.callback.ResultCallback;
import app.export.helper.DispersionHelper;

import com.calvinia.cartoon.feature.privivia.PriviViaUploadActivity;

/**
 * Keeps the person mask of the dispersion step, which the editor's renderer reads.
 */
public final class DispersionResultCallback implements ResultCallback<String> {
    public final PriviViaUploadActivity activity;

    public DispersionResultCallback(PriviViaUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback(String result) {
        DispersionHelper.cachePath = result;
    }
}
