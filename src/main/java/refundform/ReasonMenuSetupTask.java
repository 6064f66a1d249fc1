/*
 * Builds one tappable text row per reason in the response and appends it to reasonMenuAddLayout. A
 * tap copies that reason into both the form field and the menu label, closes the menu and
 * recomputes whether the submit button shows as selected.
 */
package refundform;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.http.response.WechatRefundReasonResponse;

import app.util.DensityUtils;

/**
 * Adds a row per reason to the reason menu; a tap on one sets it as the reason, closes the menu
 * and checks the form again.
 */
public class ReasonMenuSetupTask implements Runnable {
    private final RefundFormActivity activity;
    private final WechatRefundReasonResponse response;

    public ReasonMenuSetupTask(RefundFormActivity activity, WechatRefundReasonResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        // 12 dp converted to pixels once, then used as padding on all four sides of every row.
        int pad = DensityUtils.dp2px(12f);
        // Rows follow the order of the reason list; nothing is removed first, so each run appends
        // its rows after any already there.
        for (WechatRefundReasonResponse.WechatRefundReasonConfig config : response.reasons) {
            TextView row = new TextView(activity);
            row.setText(config.reason);
            row.setTextColor(Color.parseColor("#222222"));
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field and the menu label get the same text, so they always show the same
                    // reason.
                    activity.reasonInput.setText(config.reason);
                    activity.reasonTextInMenu.setText(config.reason);
                    activity.toggleReasonMenu(false);
                    // The submit button's selected state follows the result of
                    // validateForm(false), taken after the reason has been set.
                    activity.submitView.setSelected(activity.validateForm(false));
                }
            });
            activity.reasonMenuAddLayout.addView(row);
        }
    }
}
