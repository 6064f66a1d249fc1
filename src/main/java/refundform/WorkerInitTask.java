/*
 * Restores a saved refund draft. On the calling thread it reads the JSON file, if present, into
 * activity.refundRequest; then, through runOnUiIfAlive, it fills each form field and re-adds each
 * saved image whose file still exists.
 */
package refundform;

import com.prilaren.feedback.RefundFormActivity;
import com.prilaren.feedback.refund.model.WechatRefund;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.util.AlignMath;
import app.util.JsonUtils;

/**
 * On the worker thread: reads the draft saved on back, if any, into refundRequest, and puts its
 * values and images back into the form.
 */
public class WorkerInitTask implements Runnable {
    private final RefundFormActivity activity;

    public WorkerInitTask(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File draft = new File(activity.appDataDir + "/adrefund/wxrefund.json");
        // No data dir or no draft file means a blank form; refundRequest is left untouched.
        if (activity.appDataDir == null || !draft.isFile()) {
            return;
        }
        try {
            // A read or parse failure is only printed, leaving refundRequest with whatever value
            // it already had.
            activity.refundRequest = JsonUtils.fromJson(new String(Files.readAllBytes(draft.toPath()), StandardCharsets.UTF_8), WechatRefund.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read into a local so the posted lambda works on this exact object.
        WechatRefund refund = activity.refundRequest;
        if (refund == null) {
            return;
        }
        // All view changes happen inside the posted lambda rather than on this thread.
        activity.runOnUiIfAlive(() -> {
            activity.reasonInput.setText(refund.refundReason);
            activity.reasonTextInMenu.setText(refund.refundReason);
            activity.detailsInput.setText(refund.refundReasonDetail);
            activity.orderNumInput.setText(refund.wxorderNum);
            // An amount of zero or less leaves the amount field empty instead of filling in 0.
            if (refund.wxorderMoney > 0) {
                activity.refundNumInput.setText(String.valueOf(refund.wxorderMoney));
            }
            activity.wechatIdInput.setText(refund.wxid);
            // Images whose files no longer exist are skipped; the rest are added through the same
            // helper used for newly chosen evidence images.
            for (String path : refund.otherPics) {
                if (AlignMath.fileExists(path)) {
                    RefundFormActivity.addEvidenceImage(activity, path);
                }
            }
            // Detail screenshots go through the same existence check before addDetailsImage.
            for (String path : refund.dealPics) {
                if (AlignMath.fileExists(path)) {
                    RefundFormActivity.addDetailsImage(activity, path);
                }
            }
        });
    }
}
