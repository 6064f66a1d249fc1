/*
 * Hides the AR camera's side tips a moment after the screen opens.
 */
package task;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public final class ArEditDelayedTask implements Runnable {
    public final ArEditActivity activity;

    public ArEditDelayedTask(ArEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.binding.rlLeftTip.setVisibility(View.GONE);
        activity.binding.rlRightTip.setVisibility(View.GONE);
    }
}
