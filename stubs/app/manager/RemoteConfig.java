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

    /** A remote switch; without a server every switch is off. */
    public static boolean getBoolean(String key) {
        return false;
    }

    /** The config values, at their defaults. */
    public static final class Config {
        /** Free personality mixes before the quota asks for pro. */
        public int personalityMixLimitTimes = 3;
        /** Turns the AR camera's live 3D-game face effect off. */
        public boolean doNotUse3dGame;
        /** Festival periods ("yyyy-MM-dd HH:mm:ss"); none is set, so no festival theme shows. */
        public String newYearStartTime;
        public String newYearEndTime;
        public String christmasStartTime;
        public String christmasEndTime;
        public boolean festivalSwitch;
        /** Shows the albums' Celebs tab; on by default, as the album of the home features has it. */
        public boolean celebsSwitch = true;
        /** Free picks in the face-mix album before its uses gate asks for pro. */
        public int faceMixAlbumTimes = 3;
    }
}
