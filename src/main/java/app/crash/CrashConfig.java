/*
 * Global crash settings: the callback and the time CrashReporter waits after starting it.
 */
package app.crash;

public class CrashConfig {
    public static CrashCallback handler;
    public static long delayMillis = 300L;
}
