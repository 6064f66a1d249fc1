/*
 * Runnable showing why an image upload failed: it dismisses the loading dialog, if there is one,
 * then opens a confirm dialog with a single button.
 */
package refundform;

import com.calvinia.cartoon.cn.R;
import com.calvinia.cartoon.dialog.ConfirmDialog;
import com.prilaren.feedback.RefundFormActivity;

import feedbackhttp.ErrorType;

/**
 * An image upload of the refund failed: hides the loading dialog and says why.
 */
public class UploadFailureTask implements Runnable {
    private final RefundFormActivity activity;
    private final ErrorType errorType;

    public UploadFailureTask(RefundFormActivity activity, ErrorType errorType) {
        this.activity = activity;
        this.errorType = errorType;
    }

    @Override
    public void run() {
        // loadingDialog may be null, in which case there is nothing to dismiss.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // NetwordError gets the network message; any other error type gets the generic
        // submit-failed text.
        new ConfirmDialog(activity).setMessage(activity.getString(errorType == ErrorType.NetwordError
                ? R.string.network_error : R.string.text_submit_failed_try_again))
                .setPositiveButton(activity.getString(R.string.ask_2_sure), null).show();
    }
}
