/*
 * AR camera work on the UI thread: 13 shows the tip that at most two faces are drawn; 14 is the
 * recording tick, every 100 ms, which stops the recording at its limit of 150 ticks (15 s).
 */
package runnable;

import android.view.View;

import com.calvinia.cartoon.feature.ar.ArEditActivity;

public final class ArEditUiTask implements Runnable {
    public static final int MAX_RECORD_TICKS = 150;

    public final ArEditActivity activity;
    public final int action;

    public ArEditUiTask(ArEditActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        if (action == 13) {
            activity.binding.rlLeftTip.setVisibility(View.VISIBLE);
            activity.binding.rlRightTip.setVisibility(View.VISIBLE);
        } else if (action == 14) {
            activity.recordSeconds++;
            if (activity.recordSeconds >= MAX_RECORD_TICKS) {
                activity.clickFinish();
            }
        }
    }
}
