package app.base.common.feature.zendara;

import com.calvinia.cartoon.feature.zendara.ZendaRaUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import prilaren.com.pack.bean.CartoonCallback;

/**
 * The mix upload's answer: success moves the progress on and passes the uploaded file's URL on
 * with code 1; an error is failure 4.
 */
public class UploadCallback implements ServerManager.UploadFileCallback {
    public final ZendaRaUploadActivity activity;
    public final CartoonCallback callback;

    public UploadCallback(ZendaRaUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void uploadSuccess(String url) {
        activity.postProgress(330, 100, 650);
        callback.onCallback(url, 1);
    }

    @Override
    public void onError() {
        activity.reportFailure(4);
    }
}
