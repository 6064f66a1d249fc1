package app.net.http;

import java.io.IOException;

/**
 * A failed request: the HTTP status, or -1 when no response came.
 */
public class HttpException extends IOException {
    public final int code;

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
