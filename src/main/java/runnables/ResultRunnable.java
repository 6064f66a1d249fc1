package runnables;

import com.calvinia.cartoon.dialog.LoadingDialog;

/**
 * Main-thread end of a failed upload on a result screen: closes the upload dialog.
 */
public final class ResultRunnable implements Runnable {
    public final LoadingDialog dialog;
    public final int index;

    public ResultRunnable(LoadingDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
