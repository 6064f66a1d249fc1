/*
 * Leaves the loading state and turns the done button back on; SaveMaskTask posts it once the mask
 * file has been written.
 */
package app.dispersion.brush;

import com.calvinia.cartoon.feature.privivia.dispersion.brush.DrawMaskActivity;

public final class EnableDoneButtonTask implements Runnable {
    public final DrawMaskActivity activity;

    public EnableDoneButtonTask(DrawMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideLoading();
        activity.doneBtn.setEnabled(true);
    }
}
