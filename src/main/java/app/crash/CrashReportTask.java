/*
 * Runs the configured crash callback for one error; handler is read when the task runs, so a
 * cleared handler skips the call.
 */
package app.crash;

public final class CrashReportTask implements Runnable {
    public final Throwable error;

    public CrashReportTask(Throwable error) {
        this.error = error;
    }

    @Override
    public final void run() {
        Throwable throwable = error;
        CrashCallback callback = CrashConfig.handler;
        if (callback != null) callback.onCrash(throwable);
    }
}
