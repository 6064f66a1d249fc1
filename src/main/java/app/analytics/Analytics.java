package app.analytics;

import android.util.Log;

/**
 * The app's event log: each event goes to Logcat, with the event version when the caller gives one.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void logEvent(String name) {
        Log.i(TAG, name);
    }

    public static void logEvent(String name, String version) {
        Log.i(TAG, name + " v" + version);
    }
}
