/*
 * Thin wrapper over one SharedPreferences instance: each getter returns the stored value or the
 * given default, and each setter writes a single key.
 */
package app.prefs;

import android.content.SharedPreferences;

/**
 * Reads and writes single values of one SharedPreferences file.
 */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk in the background, but a later get in this process already sees
        // the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
