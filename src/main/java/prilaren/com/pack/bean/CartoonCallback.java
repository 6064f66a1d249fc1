package prilaren.com.pack.bean;

/**
 * Hears the end of a server step: its result and a code (1 is success).
 */
public interface CartoonCallback {
    void onCallback(Object result, int code);
}
