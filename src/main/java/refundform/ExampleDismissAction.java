/*
 * Runnable that closes the given example dialog when run; the activity passed in is stored, but
 * run uses only the dialog.
 */
package refundform;

import com.prilaren.feedback.RefundFormActivity;

import dialog.ExampleDialog;

/**
 * Closes the refund form's example overlay.
 */
public class ExampleDismissAction implements Runnable {
    private final RefundFormActivity activity;
    private final ExampleDialog dialog;

    public ExampleDismissAction(RefundFormActivity activity, ExampleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
