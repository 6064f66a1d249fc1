package app.callback;

/**
 * Hands the result of a piece of work back to its caller.
 */
public interface ResultCallback<T> {
    void onCallback(T result);
}
