package smiletask;

import android.app.Activity;

import com.calvinia.cartoon.server.ServerManager;

import prilaren.com.pack.bean.CartoonCallback;

/**
 * Hands the cartoon server's upload answer to an upload screen's step callback (smile,
 * two-person): the photo's URL with code 1, or code -1.
 */
public final class UploadCallback implements ServerManager.UploadFileCallback {
    public final Activity activity;
    public final CartoonCallback callback;

    public UploadCallback(Activity activity, CartoonCallback callback) {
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
