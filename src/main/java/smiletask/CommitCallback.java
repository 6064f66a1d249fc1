package smiletask;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;
import com.calvinia.cartoon.server.ServerManager;

import prilaren.com.pack.bean.CartoonCallback;

/**
 * Hands the cartoon server's commit answer to the smile screen's step callback: the result URL
 * with code 1, or code -1.
 */
public final class CommitCallback implements ServerManager.CommitTaskCallback {
    public final SmileUploadActivity activity;
    public final CartoonCallback callback;

    public CommitCallback(SmileUploadActivity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void commitSuccess(String resultUrl) {
        callback.onCallback(resultUrl, 1);
    }

    @Override
    public void onError() {
        callback.onCallback(null, -1);
    }
}
