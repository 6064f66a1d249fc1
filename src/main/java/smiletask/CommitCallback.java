package smiletask;

import android.app.Activity;

import com.calvinia.cartoon.server.ServerManager;

import prilaren.com.pack.bean.CartoonCallback;

/**
 * Hands the cartoon server's commit answer to an upload screen's step callback (smile, MBTI): the result URL
 * with code 1, or code -1.
 */
public final class CommitCallback implements ServerManager.CommitTaskCallback {
    public final Activity activity;
    public final CartoonCallback callback;

    public CommitCallback(Activity activity, CartoonCallback callback) {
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
