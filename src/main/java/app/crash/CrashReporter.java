/*
 * Starts the crash callback on a new thread, then sleeps delayMillis on the calling thread, giving
 * the callback that long before the caller continues. It does not wait for the callback to finish,
 * and does nothing when no handler is set.
 */
package app.crash;

import app.crash.handler.CrashSink;

public final class CrashReporter implements CrashSink {
    public static final CrashReporter instance = new CrashReporter();

    public final void report(Throwable error) {
        if (CrashConfig.handler != null) {
            new Thread(new CrashReportTask(error)).start();
            try {
                Thread.sleep(CrashConfig.delayMillis);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
