/*
 * Starts the activity's asynchronous check and routes its result to a CheckResultCallback bound to
 * the same activity.
 */
package app.privivia;

import com.calvinia.cartoon.feature.privivia.PriviViaActivity;

public final class OpenCallbackTask implements Runnable {
    public final PriviViaActivity activity;

    public OpenCallbackTask(PriviViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.checkAsync(new CheckResultCallback(activity));
    }
}
