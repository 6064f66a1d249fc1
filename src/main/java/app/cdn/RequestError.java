/*
 * One failed request queued for CdnRetryWorker: either an exception with code -1 or a status code
 * with no exception.
 */
package app.cdn;

import java.io.IOException;

public class RequestError {
    public IOException exception;
    public int code;
    public String url;

    public RequestError(IOException exception, int code, String url) {
        this.exception = exception;
        this.code = code;
        this.url = url;
    }
}
