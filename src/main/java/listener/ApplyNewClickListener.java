package listener;

import android.content.Intent;
import android.view.View;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.RefundProcessActivity;

/**
 * "Apply new" on the refund list: opens the refund form for request 1001.
 */
public class ApplyNewClickListener implements View.OnClickListener {
    private final RefundProcessActivity activity;

    public ApplyNewClickListener(RefundProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, RefundFormActivity.class), 1001);
    }
}
