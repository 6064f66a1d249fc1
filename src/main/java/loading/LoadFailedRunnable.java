/*
 * On the UI thread after the AR processing failed: keeps the failed state and shows a dialog
 * saying so; its button closes the processing screen.
 */
package loading;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.ar.ArLoadingActivity;

public final class LoadFailedRunnable implements Runnable {
    public final ArLoadingActivity activity;
    public final int loadState;

    public LoadFailedRunnable(ArLoadingActivity activity, int loadState) {
        this.activity = activity;
        this.loadState = loadState;
    }

    @Override
    public final void run() {
        activity.loadState = loadState;
        if (activity.isFinishing()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessage(activity.getString(R.string.failed_to_apply));
        dialog.setPositiveButton(activity.getString(R.string.exit), (d, which) -> {
            d.dismiss();
            activity.finish();
        });
        dialog.show();
    }
}
