/*
 * Receives an uncaught error on the separate thread that CrashReportTask runs on.
 */
package app.crash;

public interface CrashCallback {
    void onCrash(Throwable error);
}
