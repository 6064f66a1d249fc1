/*
 * Once registered for connectivity broadcasts, it reads the active network through the context
 * given at construction, not the broadcast's own, and reduces it to one online flag for the
 * listener.
 */
package support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener, on each connectivity broadcast, whether the device is now online.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final Context context;
    private final Listener listener;

    public NetworkChangeReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network counts as offline, like one that exists but is not yet connected.
        listener.onConnectivityChange(info != null && info.isConnected());
    }

    public interface Listener {
        void onConnectivityChange(boolean isNetworkConnected);
    }
}
