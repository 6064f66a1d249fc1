package app.util.request;

/**
 * Hears one HTTP request: the body on success, the HTTP code (or -1) on failure, and progress.
 */
public interface RequestCallback {
    void onSuccess(String result);

    void onFailure(int code);

    void onProgress(int progress);
}
