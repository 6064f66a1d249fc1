package sdk.stats;

import android.content.Context;
import android.util.Log;

/** Stand-in for the analytics SDK (not available here): it only logs what it is given. */
public final class StatsAgent {
    private StatsAgent() {
    }

    public static void init(Context context, String channel) {
        Log.i("StatsAgent", "init, channel " + channel);
    }
}
