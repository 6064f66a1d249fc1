package mbti;

import com.calvinia.cartoon.feature.mbti.MBTIUploadActivity;

import app.dialog.ActionDialog;
import app.util.TaskExecutor;

/**
 * Try-again button of the MBTI upload's dialogs: 0 checks the network and starts from the upload,
 * 1 commits the uploaded photo again, 2 runs the step that failed once more.
 */
public final class RetryListener implements ActionDialog.CommonDialogListener {
    public final MBTIUploadActivity activity;
    public final int index;

    public RetryListener(MBTIUploadActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDialogAction(ActionDialog dialog, int which) {
        dialog.dismiss();
        if (index == 0) {
            activity.checkNetwork();
        } else if (index == 1) {
            activity.resumeUpload();
        } else {
            TaskExecutor.executor.execute(new UploadStarter(activity, 0));
        }
    }
}
