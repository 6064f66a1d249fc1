package smiletask;

import android.app.Activity;

import app.util.TransferHelper;


import prilaren.com.pack.bean.CartoonCallback;

/**
 * Hands the download of a cartoon result to the upload screen's step callback: the saved file with code 1, or
 * code -1.
 */
public final class DownloadCallback implements TransferHelper.Callback {
    public final Activity activity;
    public final CartoonCallback callback;

    public DownloadCallback(Activity activity, CartoonCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String path) {
        callback.onCallback(path, 1);
    }

    @Override
    public void onFailed(int errorCode) {
        callback.onCallback(null, -1);
    }

    @Override
    public void onProgress(int progress) {
    }
}
