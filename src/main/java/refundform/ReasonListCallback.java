/*
 * Result callback for the refund-reason request: a usable answer is passed on as a
 * ReasonMenuSetupTask, run through runOnUiIfAlive, which builds the menu rows.
 */
package refundform;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;

import app.callback.ResultCallback;

/**
 * Adds the service's refund reasons to the form's menu once they arrive.
 */
public class ReasonListCallback implements ResultCallback<WechatRefundReasonResponse> {
    private final RefundFormActivity activity;

    public ReasonListCallback(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(WechatRefundReasonResponse response) {
        // A null answer or a null reason list adds nothing, so the menu stays as it was.
        if (response != null && response.reasons != null) {
            activity.runOnUiIfAlive(new ReasonMenuSetupTask(activity, response));
        }
    }
}
