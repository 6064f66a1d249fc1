package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

/**
 * Clears isSaving on the edit activity when run. It checks nothing first and changes no other
 * state.
 */
public final class ResetFlagRunnable implements Runnable {

    public final EditServerActivity activity;

    public ResetFlagRunnable(EditServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.isSaving = false;
    }
}
