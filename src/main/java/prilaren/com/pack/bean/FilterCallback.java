package prilaren.com.pack.bean;

/**
 * Progress and result of a filter pass; the code is -1 when the pass failed.
 */
public interface FilterCallback<T> {
    void onProgress(float progress);

    void onCallback(T result, int code);
}
