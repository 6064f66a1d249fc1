package app.calvalor.task;

import com.calvinia.cartoon.feature.calvalor.EditServerActivity;

public final class LoadImageRunnable implements Runnable {

    public final EditServerActivity activity;
    public final String path;

    public LoadImageRunnable(EditServerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    /**
     * The load is skipped on a finishing or destroyed activity; a null path is passed on
     * unchanged.
     */
    @Override
    public final void run() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            c.e.a.c_2.g(activity).o(path).K(activity.binding.ivCompare5);
        }
    }
}
