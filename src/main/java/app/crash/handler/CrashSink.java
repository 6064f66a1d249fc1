/*
 * Marker type for a crash receiver; DefaultCrashHandler casts it to CrashReporter.
 */
package app.crash.handler;

public interface CrashSink {
}
