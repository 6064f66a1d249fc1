/*
 * Passes the downloaded result path back to the caller; a failed transfer becomes failure 9 on the
 * activity.
 */
package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;

import app.util.TransferHelper;
import prilaren.com.pack.bean.CartoonCallback;

/** The mix result's download: success passes the local path on with code 1; failure is code 9. */
public class DownloadListener implements TransferHelper.Callback {
    public final ZendaRaUploadActivity activity;
    public final CartoonCallback callback;

    public DownloadListener(ZendaRaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String path) {
        // Starts at 890, where the commit stage's bar stopped, and runs towards 990.
        activity.postProgress(890, 20, 990);
        callback.onCallback(path, 1);
    }

    @Override
    public void onFailed(int errorCode) {
        activity.reportFailure(9);
    }

    /**
     * Transfer percentages are ignored; only the timed progress moves the bar.
     */
    @Override
    public void onProgress(int progress) {
    }
}
