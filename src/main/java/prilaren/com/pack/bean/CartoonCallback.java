package prilaren.com.pack.bean;

/**
 * Result of a cartoon step: the result and a code (1 success, -1 failure).
 */
public interface CartoonCallback<T> {
    void onCallback(T result, int code);
}
