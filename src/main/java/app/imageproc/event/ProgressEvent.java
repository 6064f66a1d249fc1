package app.imageproc.event;

/**
 * Posted while the enhance-model pack downloads, with its percent.
 */
public class ProgressEvent {
    public final int type;
    public final int progress;

    public ProgressEvent(int type, int progress) {
        this.type = type;
        this.progress = progress;
    }
}
