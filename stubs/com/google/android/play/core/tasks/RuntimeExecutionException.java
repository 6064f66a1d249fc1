package com.google.android.play.core.tasks;

/** Stand-in for the exception a failed Play Core task throws from getResult. */
public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
