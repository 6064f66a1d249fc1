package refundform;

import com.prilaren.feedback.RefundFormActivity;

/**
 * After layout: evidence image cards take the add button's size.
 */
public class EvidenceAreaMeasureTask implements Runnable {
    private final RefundFormActivity activity;

    public EvidenceAreaMeasureTask(RefundFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.evidenceImageSize = activity.evidenceAddButton.getLayoutParams().width;
    }
}
