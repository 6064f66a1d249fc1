/*
 * Starts the activity's asynchronous check with an inline callback.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

import app.callback.ResultCallback;

public class PriviViaCallbackTask implements Runnable {
    public final com.calvinia.cartoon.feature.privivia.PriviViaActivity activity;

    public PriviViaCallbackTask(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkAsync(new ResultCallback() {
            @Override
            public void onCallback(Object o) {
                // The result is cast to Boolean, so a result of another type throws
                // ClassCastException, while null passes the cast.
                Boolean hasFreeTime = (Boolean) o;
            }
        });
    }
}
