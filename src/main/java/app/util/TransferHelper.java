package app.util;

/**
 * Callback of a file transfer: the local path on success, an error code on failure.
 */
public class TransferHelper {

    public interface Callback {
        void onSuccess(String path);

        void onFailed(int errorCode);

        void onProgress(int progress);
    }
}
