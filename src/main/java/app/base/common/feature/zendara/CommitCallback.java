/*
 * Passes the server commit step of the mix job to the caller's CartoonCallback, or to the
 * activity's failure handling.
 */
package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import prilaren.com.pack.bean.CartoonCallback;

/** The mix commit's answer: success passes the result URL on with code 1; an error is failure 5. */
public class CommitCallback implements ServerManager.CommitTaskCallback {
    public final ZendaRaUploadActivity activity;
    public final CartoonCallback callback;

    public CommitCallback(ZendaRaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void commitSuccess(String resultUrl) {
        // Set before the callback so the next progress tick shows the downloading text.
        activity.processDone = true;
        // The bar stops short at 890, where DownloadListener's download stage picks it up.
        activity.postProgress(660, 66, 890);
        callback.onCallback(resultUrl, 1);
    }

    @Override
    public void onError() {
        activity.reportFailure(5);
    }
}
