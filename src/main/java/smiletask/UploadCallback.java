package smiletask;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import prilaren.com.pack.bean.CartoonCallback;

/**
 * Hands the cartoon server's upload answer to the smile screen's step callback: the photo's URL
 * with code 1, or code -1.
 */
public final class UploadCallback implements ServerManager.UploadFileCallback {
    public final SmileUploadActivity activity;
    public final CartoonCallback callback;

    public UploadCallback(SmileUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void uploadSuccess(String url) {
        callback.onCallback(url, 1);
    }

    @Override
    public void onError() {
        callback.onCallback(null, -1);
    }
}
