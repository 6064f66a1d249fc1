package listener;

import android.content.Intent;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.RefundProcessActivity;
import com.prilaren.feedback.refund.model.WechatRefund;

import app.callback.ResultCallback;

/**
 * "Reapply" on a refused refund: opens the refund form for request 1001, as "apply new" does.
 */
public class RefundItemCallback implements ResultCallback<WechatRefund> {
    private final RefundProcessActivity activity;

    public RefundItemCallback(RefundProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(WechatRefund refund) {
        activity.startActivityForResult(new Intent(activity, RefundFormActivity.class), 1001);
    }
}
