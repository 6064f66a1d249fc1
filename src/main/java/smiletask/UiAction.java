package smiletask;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.calvinia.cartoon.feature.function.smile.SmileUploadActivity;

/**
 * Steps of the smile job: 0 goes on to the commit once the result may be had, 1 reports a failed
 * commit, 2 runs the task's current state, 3 shows the failure dialog (exit, or try the failed
 * step again).
 */
public final class UiAction implements Runnable {
    public final SmileUploadActivity activity;
    public final int index;

    public UiAction(SmileUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                activity.startProcessing();
                break;
            case 1:
                new UiAction(activity, 3).run();
                break;
            case 2:
                activity.advanceTask();
                break;
            case 3:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitle(activity.getString(R.string.failed_to_upload));
                dialog.setMessage(activity.getString(R.string.please_check_your_network));
                dialog.setNegativeButton(activity.getString(R.string.exit), new ExitClickListener(activity, 0));
                dialog.setPositiveButton(activity.getString(R.string.try_again), new RetryClickListener(activity, 1));
                dialog.show();
                break;
        }
    }
}
