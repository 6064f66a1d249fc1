package playercore;

import android.os.Handler;

import androidx.annotation.NonNull;

/**
 * Player events: a listener's methods run on the handler that it returns. Times are in µs.
 */
public interface BasePlayer {

    interface Callback {
        void onPlayStart();

        void onPlayEnd();

        void onProgress(long position);

        void onPlayPause();

        @NonNull
        Handler getHandler();
    }
}
