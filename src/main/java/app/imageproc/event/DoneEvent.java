package app.imageproc.event;

/**
 * Posted when the enhance-model pack is ready.
 */
public class DoneEvent {
    public final int type;
    public final String message;

    public DoneEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
