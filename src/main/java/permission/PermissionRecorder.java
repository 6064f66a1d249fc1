package permission;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvinia.cartoon.App;

/**
 * Counts how often each set of permissions has been asked for, kept in preferences, so that a
 * screen can explain a permission before its first request.
 */
public class PermissionRecorder {
    public static final PermissionRecorder instance = new PermissionRecorder();

    private SharedPreferences prefs() {
        return App.context.getSharedPreferences("permission_requests", Context.MODE_PRIVATE);
    }

    public int getRequestCount(String[] permissions) {
        return prefs().getInt(String.join(",", permissions), 0);
    }

    public void increaseRequestCount(String[] permissions) {
        String key = String.join(",", permissions);
        prefs().edit().putInt(key, prefs().getInt(key, 0) + 1).apply();
    }
}
