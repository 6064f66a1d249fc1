package app.media.video.export;

/**
 * How an export ended: 1000 done, 1001 cancelled, any other code failed.
 */
public class ExportResult {
    public static final int SUCCESS = 1000;
    public static final int CANCELLED = 1001;
    public static final int FAILED = 1002;

    public final int resultCode;

    public ExportResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
