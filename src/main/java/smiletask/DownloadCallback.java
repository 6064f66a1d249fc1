package smiletask;

import app.util.TransferHelper;

import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

import prilaren.com.pack.bean.CartoonCallback;

/**
 * Hands the download of the smile result to the step callback: the saved file with code 1, or
 * code -1.
 */
public final class DownloadCallback implements TransferHelper.Callback {
    public final SmileUploadActivity activity;
    public final CartoonCallback callback;

    public DownloadCallback(SmileUploadActivity activity, CartoonCallback callback) {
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
