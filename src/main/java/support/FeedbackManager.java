package support;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvinia.cartoon.App;

import java.util.UUID;

/**
 * The app's identity at the feedback service: its app id, and a guest token made once per install
 * and kept in preferences, under which the service keeps this user's messages and refunds.
 */
public class FeedbackManager {
    private static final FeedbackManager instance = new FeedbackManager();

    public String appId = "1";

    public static FeedbackManager getInstance() {
        return instance;
    }

    public synchronized String getToken() {
        SharedPreferences prefs = App.context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
