package app.imageproc.event;

/**
 * Posted when the enhance-model pack cannot be had.
 */
public class FailureEvent {
    public final int type;
    public final String message;

    public FailureEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
