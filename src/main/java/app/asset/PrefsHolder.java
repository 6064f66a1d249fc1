package app.asset;

import android.content.Context;
import android.content.SharedPreferences;

import app.imageproc.ImageApplication;

public class PrefsHolder {
    /**
     * Initialized in the static initializer, which requires ImageApplication.appContext to be set
     * before first use.
     */
    public static SharedPreferences prefs = ImageApplication.appContext.getSharedPreferences("data", Context.MODE_PRIVATE);

    public static SharedPreferences getPrefs() {
        // Null is re-checked so the field can be reassigned and rebuilt lazily.
        if (prefs == null){
            prefs = ImageApplication.appContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
