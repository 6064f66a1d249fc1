package app.support.base.helper;

import app.analytics.Analytics;

/**
 * Timed analytics events: beginEvent starts one and returns its key, finishEvent logs it with the
 * time it took.
 */
public class EventHelper {
    public static String beginEvent(String name, String version, String prefix) {
        Analytics.logEvent(name, version);
        return prefix + System.currentTimeMillis();
    }

    public static void finishEvent(String key, String version) {
        int split = key.lastIndexOf('_') + 1;
        long elapsed = System.currentTimeMillis() - Long.parseLong(key.substring(split));
        Analytics.logEvent(key.substring(0, split) + elapsed, version);
    }
}
