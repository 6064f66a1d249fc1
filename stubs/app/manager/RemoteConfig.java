package app.manager;

import android.util.Log;

/** Stand-in for the remote config service (no server here): load keeps the built-in defaults. */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private final Config config = new Config();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public void load() {
        Log.i("RemoteConfig", "no remote config here; defaults kept");
    }

    public Config getConfig() {
        return config;
    }

    /** The config values, at their defaults. */
    public static final class Config {
        /** Free personality mixes before the quota asks for pro. */
        public int personalityMixLimitTimes = 3;
    }
}
