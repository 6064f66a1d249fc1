/*
 * Shared static holders: a scheduled pool of seven threads and a lazily created main-thread
 * Handler.
 */
package app.asset;

import android.os.Handler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorHolder {
    public static ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(7);
    public static Handler mainHandler;
}
