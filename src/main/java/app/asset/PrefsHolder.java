package app.asset;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvinia.cartoon.App;

public class PrefsHolder {
    /**
     * Initialized in the static initializer, which requires App.context to be set
     * before first use.
     */
    public static SharedPreferences prefs = App.context.getSharedPreferences("data", Context.MODE_PRIVATE);

    public static SharedPreferences getPrefs() {
        // Null is re-checked so the field can be reassigned and rebuilt lazily.
        if (prefs == null){
            prefs = App.context.getSharedPreferences("data", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
